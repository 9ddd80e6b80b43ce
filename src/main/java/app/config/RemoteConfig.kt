package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote-config values (keys in app.ads.FirebaseConfigKeys, defaults in
 * res/xml/rc_defaults.xml). get(), getInstance() and instance() all return this object.
 */
object RemoteConfig {
    private val config: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    fun get() = this
    fun getInstance() = this
    fun instance() = this

    fun getBoolean(key: String): Boolean = config.getBoolean(key)
    fun isEnabled(key: String): Boolean = getBoolean(key)
    fun getString(key: String): String = config.getString(key)
    fun getLong(key: String): Long = config.getLong(key)
    fun getNumber(key: String): Long = getLong(key)
    fun getDouble(key: String): Double = config.getDouble(key)
}
