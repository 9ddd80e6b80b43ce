package app.core

import android.util.Log

/**
 * The app's uncaught-exception handler: logs the crash, then hands it on to the handler that was
 * installed before it (the platform's, which ends the process).
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "uncaught exception in ${thread.name}", throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
