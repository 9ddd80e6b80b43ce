/*
 * Contract for a host that registers and unregisters back-stack change listeners as a pair.
 */
package app.listeners

import androidx.fragment.app.FragmentManager.OnBackStackChangedListener

interface FragmentListenerHost {
    fun addFragmentCallback(callback: OnBackStackChangedListener)

    fun removeFragmentCallback(callback: OnBackStackChangedListener)
}
