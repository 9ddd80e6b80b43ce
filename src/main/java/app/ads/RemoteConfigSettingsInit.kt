package app.ads

import I6.o_2

/**
 * Sets only b, to 720; every other field of the builder stays as given.
 */
object RemoteConfigSettingsInit {
    // Блок настроек для remoteConfigSettings
    val configure: o_2.a_2.() -> Unit = {
        b = 720L
    }
}
