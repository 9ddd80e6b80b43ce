package app.listeners

import android.content.res.Configuration
import androidx.fragment.app.C_2
import callback.ValueConsumer

/**
 * Registers callbacks for fragment attach and for configuration changes.
 */
interface ConfigurationListenerHost {
    fun addOnFragmentAttachListener(listener: C_2)

    fun addOnConfigurationChangedListener(listener: ValueConsumer<Configuration>)
}
