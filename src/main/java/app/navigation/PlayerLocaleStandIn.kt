package app.navigation

import android.content.Context
import java.util.Locale

// TEMPORARY, delete when app/navigation/LanguageScreen.kt enters the build (it declares both for real):
// PlayerActivity calls them, and LanguageScreen.kt needs the language screens that are not built yet.
// Until then the player keeps the device's locale.
suspend fun getUserSelectedLanguage(): Locale? = null

fun setAppLocale(context: Context, locale: Locale?) {}
