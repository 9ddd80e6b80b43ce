package app.listeners

import androidx.fragment.app.D_2

/**
 * Callbacks are added and removed by instance through this host.
 */
interface FragmentListenerHost {
    fun addFragmentCallback(callback: D_2)

    fun removeFragmentCallback(callback: D_2)
}
