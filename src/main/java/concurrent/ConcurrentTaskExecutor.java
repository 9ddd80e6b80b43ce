package concurrent;

import executor.SerialExecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Background work goes through serialExecutor, which wraps the given service. Main-thread work is
 * posted to mainHandler.
 */
public final class ConcurrentTaskExecutor implements TaskExecutor {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever the caller's thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    public final SerialExecutor serialExecutor;

    public ConcurrentTaskExecutor(@NonNull ExecutorService executorService) {
        serialExecutor=new SerialExecutor(executorService);
    }

    public final void executeOnTaskThread(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    private class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }
        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable runnable) {
            // post only queues the runnable, even when called from the main thread.
            mainHandler.post(runnable);
        }
    }

}
