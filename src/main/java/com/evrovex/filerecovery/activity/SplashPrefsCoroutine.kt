/*
 * Reads the stored started flag once from the app DataStore and copies it into guideDoneState. It
 * then sets consentState, with both writes happening on the Main dispatcher.
 */
package com.evrovex.filerecovery.activity

import androidx.compose.runtime.MutableState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core.AppPreferences
import app.core.AppRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

suspend fun SplashPrefsCoroutine(guideDoneState: MutableState<Boolean>, consentState: MutableState<Boolean>) {
    val dataStore: DataStore<Preferences> = AppPreferences.getDataStore(AppRegistry.application)
    // first() suspends until the DataStore emits its current preferences. A missing key counts as
    // false, so guideDoneState ends up false and the splash shows SplashScreenContent.
    val previouslyLaunched: Boolean = dataStore.data.map { prefs -> prefs.get<Boolean>(AppPreferences.startedKey) ?: false }.first()
    // Compose state is written on Main, and consentState becomes true whatever the stored flag holds.
    GlobalScope.launch(Dispatchers.Main) {
        guideDoneState.value = previouslyLaunched
        consentState.value = true
    }
}
