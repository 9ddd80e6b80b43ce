/*
 * Checks what the application's onCreate leaves in place when the app starts under AppTestRunner:
 * the registries holding the application, an open database, the crash handler and the process
 * lifecycle. Other tests check that remote config reads return in-app defaults, that CrashHandler
 * hands exceptions to the handler it wraps, and that the first-open value is written once and then
 * kept.
 */
package com.evrovex.filerecovery

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.ads.FirstOpenKeys
import app.ads.FirstOpenUtil
import app.analytics.AppGlobals
import app.config.RemoteConfig
import app.core.AppPreferences
import app.core.AppRegistry
import app.core.CrashHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class StartupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun onCreateSetsUpWhatTheJobsLeanOn() {
        // The runner must create the app's own Application class, because the remaining checks
        // depend on its onCreate having run.
        assertTrue(app is AndroidApplication)
        assertSame(app, AppRegistry.application)
        assertSame(app, AppGlobals.application)
        assertSame(AppPreferences.firebaseAnalytics, AppGlobals.firebaseAnalytics)
        assertTrue(AppRegistry.database.openHelper.writableDatabase.isOpen)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        // A process lifecycle at CREATED or later shows that ProcessLifecycleOwner was
        // initialised.
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
    }

    @Test fun remoteConfigValuesComeFromTheInAppDefaults() {
        // All three accessors are exercised; with no fetch, each key must read its in-app default.
        assertEquals(20L, RemoteConfig.get().getNumber("limit_load_count"))
        assertEquals("DIALOG", RemoteConfig.getInstance().getString("app_exit_style"))
        assertTrue(RemoteConfig.instance().isEnabled("show_open_ad"))
        assertEquals(1.0, RemoteConfig.getInstance().getDouble("fb_mobile_purchase_rate"), 0.0)
    }

    @Test fun anUncaughtExceptionIsHandedOnToThePreviousHandler() {
        val seen = ArrayList<Throwable>()
        val crash = IllegalStateException("boom")
        // The lambda takes the place of the previous handler, and the thrown exception must reach
        // it unchanged and exactly once.
        CrashHandler { _, e -> seen.add(e) }.uncaughtException(Thread.currentThread(), crash)
        assertEquals(listOf<Throwable>(crash), seen)
    }

    @Test fun theFirstOpenDateIsStoredOnceAndKept() = runBlocking {
        FirstOpenUtil.appFirstOpen()
        val first = AppPreferences.getDataStore(app).data.first()[FirstOpenKeys.firstOpenKey]!!
        // A short real pause, so a second write would store a different value if the first one
        // were overwritten.
        Thread.sleep(5)
        FirstOpenUtil.appFirstOpen()
        assertEquals(first, AppPreferences.getDataStore(app).data.first()[FirstOpenKeys.firstOpenKey])
    }
}
