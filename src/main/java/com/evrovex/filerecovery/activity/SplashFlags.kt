package com.evrovex.filerecovery.activity

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.core.AppPreferences
import kotlinx.coroutines.flow.first

/** Whether the welcome screen was accepted before. */
suspend fun loadSplashExecuted(context: Context): Boolean =
    AppPreferences.getDataStore(context).data.first()[AppPreferences.splashExecutedKey] ?: false

/** Whether the guide was finished before (GuideScreenEffectLambda stores it). */
suspend fun loadFirstOpenClicked(context: Context): Boolean =
    AppPreferences.getDataStore(context).data.first()[AppPreferences.startedKey] ?: false

/** Stores that the welcome screen was accepted. */
suspend fun saveSplashExecuted(context: Context) {
    AppPreferences.getDataStore(context).edit { it[AppPreferences.splashExecutedKey] = true }
}
