package app.ads

// TEMPORARY, delete when app/ads/AppLifecycleTracker.kt enters the build (it needs SplashActivity):
// FileOpenComposables sets coldStart before handing a file to another app.
class AppLifecycleTracker {
    companion object {
        var coldStart = false
    }
}
