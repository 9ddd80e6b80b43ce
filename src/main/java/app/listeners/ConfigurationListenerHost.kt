/*
 * Contract for a host that accepts fragment-attach listeners and configuration-change consumers;
 * it declares registration only, with no removal.
 */
package app.listeners

import android.content.res.Configuration
import androidx.fragment.app.FragmentOnAttachListener
import androidx.core.util.Consumer

interface ConfigurationListenerHost {
    fun addOnFragmentAttachListener(listener: FragmentOnAttachListener)

    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
