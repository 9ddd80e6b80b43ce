package app.startup

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Reports how the start-up fetch of remote config ended; until one activates, reads return the defaults. */
class RemoteConfigFetchListener(private val remoteConfig: FirebaseRemoteConfig) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("RemoteConfig", "fetched, activated new values: ${task.result}, show_open_ad=${remoteConfig.getBoolean("show_open_ad")}")
        } else {
            Log.w("RemoteConfig", "fetch failed", task.exception)
        }
    }
}
