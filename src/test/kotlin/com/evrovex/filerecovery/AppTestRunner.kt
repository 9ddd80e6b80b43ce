package com.evrovex.filerecovery

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Robolectric, with the manifest's content providers created before the Application's onCreate as
 * on a device (FacebookInitProvider, androidx.startup's InitializationProvider, FileProvider).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        freshProcess(sandbox.robolectricClassLoader)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * Each test is a new process for the app: the process-wide singletons of androidx.startup,
     * ProcessLifecycleOwner, the app's DataStores, FileProvider and Compose's UI dispatcher drop what
     * an earlier test left.
     */
    private fun freshProcess(loader: ClassLoader) {
        fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }
        val dataStore = field(loader.loadClass("androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate"), "INSTANCE")
        dataStore.set(field(loader.loadClass("app.core.AppPreferences"), "appDataStore").get(null), null)
        dataStore.set(field(loader.loadClass("app.analytics.AdmobDataStoreKtKt"), "dataStore\$delegate").get(null), null)
        (field(loader.loadClass("androidx.core.content.FileProvider"), "sCache").get(null) as MutableMap<*, *>).clear()
        // Compose's main-thread dispatcher: the looper messages that would run its queued work went
        // with the last test, so it is told to schedule them again.
        val uiDispatcher = loader.loadClass("androidx.compose.ui.platform.AndroidUiDispatcher")
        val dispatchers = listOfNotNull(
            (field(uiDispatcher, "Main\$delegate").get(null) as Lazy<*>).takeIf { it.isInitialized() }?.value,
            runCatching { (field(uiDispatcher, "currentThread").get(null) as ThreadLocal<*>).get() }.getOrNull(),
        ).map { (it as CoroutineContext)[ContinuationInterceptor] }
        for (dispatcher in dispatchers) {
            field(uiDispatcher, "scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field(uiDispatcher, "scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        field(loader.loadClass("androidx.startup.AppInitializer"), "sInstance").set(null, null)
        val ownerClass = loader.loadClass("androidx.lifecycle.ProcessLifecycleOwner")
        val owner = field(ownerClass, "newInstance").get(null)
        field(ownerClass, "startedCounter").setInt(owner, 0)
        field(ownerClass, "resumedCounter").setInt(owner, 0)
        field(ownerClass, "pauseSent").setBoolean(owner, true)
        field(ownerClass, "stopSent").setBoolean(owner, true)
        val registry = loader.loadClass("androidx.lifecycle.LifecycleRegistry")
            .getConstructor(loader.loadClass("androidx.lifecycle.LifecycleOwner")).newInstance(owner)
        field(ownerClass, "registry").set(owner, registry)
    }
}
