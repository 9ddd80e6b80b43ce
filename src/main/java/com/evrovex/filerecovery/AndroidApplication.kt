/*
 * Sets up process-wide services when the app process starts, and supplies the image loader that
 * Coil uses. onCreate fills the shared holders (AppRegistry, AppPreferences, AppGlobals) with the
 * application, the Room database and the analytics instances. It installs CrashHandler, starts the
 * remote config fetch on a background thread, and then registers one tracker for activity and
 * process lifecycle events. AppGlobals copies firebaseAnalytics out of AppPreferences, so that
 * assignment has to come first.
 */
package com.evrovex.filerecovery

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import app.analytics.AppGlobals
import app.core.AppPreferences
import app.core.AppRegistry
import app.core.CrashHandler
import app.ads.AppLifecycleTracker
import app.ads.FirebaseConfigKeys
import app.ads.FirstOpenUtil
import app.startup.RemoteConfigFetchListener
import app.ads.RemoteConfigSettingsInit
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import com.evrovex.filerecovery.data.room.AppDatabase
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AndroidApplication : Application(), ImageLoaderFactory {

    /**
     * Coil takes its app-wide loader from the Application when it implements ImageLoaderFactory.
     * VideoFrameDecoder lets the same loader show video files as still frames, and HTTP cache
     * headers are ignored.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .respectCacheHeaders(false)
            .components { add(VideoFrameDecoder.Factory()) }
            .build()

    override fun onCreate() {
        super.onCreate()

        AppRegistry.application = this
        // If the schema version changes and there is no migration, Room drops and recreates the
        // tables, so the stored rows are lost.
        AppRegistry.database = Room.databaseBuilder(this, AppDatabase::class.java, "app.db")
            .fallbackToDestructiveMigration()
            .build()

        // The current default handler is read before it is replaced, so that CrashHandler receives
        // it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
        FirebaseApp.initializeApp(this)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        AppPreferences.firebaseAnalytics = firebaseAnalytics
        // Runs in GlobalScope on IO, so onCreate does not wait for it and no lifecycle cancels it.
        GlobalScope.launch(Dispatchers.IO) {
            FirstOpenUtil.appFirstOpen()
        }

        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings(RemoteConfigSettingsInit.configure)
        // The settings and defaults are handed over before fetchAndActivate. Until a fetch
        // activates, reads return the rc_defaults values.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.rc_defaults)
        FirebaseConfigKeys.registerConfigKeys(remoteConfig)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(Executors.newFixedThreadPool(1), RemoteConfigFetchListener(remoteConfig))

        AppGlobals.apply {
            application = this@AndroidApplication
            // Inside apply, this.firebaseAnalytics names AppGlobals' property, which is filled
            // from the value set a few lines above.
            this.firebaseAnalytics = AppPreferences.firebaseAnalytics
            appEventsLogger = AppEventsLogger.newLogger(this@AndroidApplication)
        }

        FacebookSdk.setIsDebugEnabled(false)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)

        // Observes both activity callbacks and the process lifecycle.
        val lifecycleObserver = AppLifecycleTracker()
        registerActivityLifecycleCallbacks(lifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }
}
