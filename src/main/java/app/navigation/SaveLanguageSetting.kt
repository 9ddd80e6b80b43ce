/*
 * Stores a locale's language, country and variant under three preference keys in one DataStore
 * edit, so all three are written together. The call suspends until that edit has been applied.
 */
package app.navigation

import androidx.datastore.preferences.core.edit
import app.core.AppPreferences
import app.core.AppRegistry
import java.util.Locale

suspend fun saveLanguageSetting(locale: Locale) {
    AppPreferences.getDataStore(AppRegistry.getApplication()).edit { preferences ->
        preferences[AppPreferences.languageKey] = locale.language
        preferences[AppPreferences.languageCountryKey] = locale.country
        preferences[AppPreferences.languageVariantKey] = locale.variant
    }
}
