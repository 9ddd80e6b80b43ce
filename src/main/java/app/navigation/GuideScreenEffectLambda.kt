package app.navigation

import app.core.AppPreferences
import app.core.AppRegistry
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Marks the guide as seen, then runs the callback on the main thread.
internal fun GuideScreenEffectLambda(
    scope: CoroutineScope,
    onFinished: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    AppPreferences.getDataStore(AppRegistry.getApplication()).edit { prefs ->
        prefs[AppPreferences.startedKey] = true
    }
    scope.launch(Dispatchers.Main) {
        // Runs only after edit has stored the flag; if edit throws, the callback never runs.
        onFinished()
    }
}
