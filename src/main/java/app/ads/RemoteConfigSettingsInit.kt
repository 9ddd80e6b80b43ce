package app.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Sets only minimumFetchIntervalInSeconds, to 720; every other field of the builder stays as given.
 */
object RemoteConfigSettingsInit {
    // Блок настроек для remoteConfigSettings
    val configure: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
        minimumFetchIntervalInSeconds = 720L
    }
}
