/*
 * Builds the language picker screens and the locale logic behind them. LanguageScreen starts the
 * interstitial ad load, builds an ad controller around four saveable flags and the back callback,
 * and hands these with the selected locale to MainContent. LanguageSettingsScreen shows a top bar
 * over LanguageSettingsContent. Both screens wrap their content in a LocalConfiguration built from
 * the context's current resources, which setAppLocale rewrites when a locale is applied.
 * getUserSelectedLanguage reads the stored language, country and variant once and maps them onto
 * the closest entry of SUPPORTED_LOCALES.
 */
package app.navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import app.ads.language.createLanguageAdController
import app.core.AdMobAdUnits
import app.core.AppPreferences
import app.core.AppRegistry
import app.core.AppPreferences.languageKey
import app.core.AppPreferences.languageCountryKey
import app.core.AppPreferences.languageVariantKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * Order matters here: LanguageList renders one row per index, and getUserSelectedLanguage falls
 * back to the first entry, English with no country.
 */
val SUPPORTED_LOCALES: List<Locale> = listOf(
    Locale("en"),
    Locale("ar", "AR"),
    Locale("bn", "BD"),
    Locale("cs", "CZ"),
    Locale("da", "DK"),
    Locale("de", "DE"),
    Locale("es", "ES"),
    Locale("fa", "IR"),
    Locale("fi", "FI"),
    Locale("fr", "FR"),
    Locale("hi", "IN"),
    Locale("in", "ID"),
    Locale("it", "IT"),
    Locale("ja", "JP"),
    Locale("ko", "KR"),
    Locale("ms", "MY"),
    Locale("nl", "NL"),
    Locale("no", "NO"),
    Locale("pl", "PL"),
    Locale("pt", "PT"),
    Locale("ru", "RU"),
    Locale("si", "LK"),
    Locale("sv", "SE"),
    Locale("th", "TH"),
    Locale("tr", "TR"),
    Locale("ur", "PK"),
    Locale("vi", "VN"),
    Locale("zh", "SG", "Hans"),
    Locale("zh", "TW", "Hant"),
)

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun LanguageScreen(
    onBack: () -> Unit = NoOpAction,
) {
    // Starts from the process default locale, so after setAppLocale has run it starts at the
    // applied locale; rememberSaveable keeps the value across activity recreation.
    val selectedLocale = rememberSaveable { mutableStateOf(Locale.getDefault()) }

    // Precondition: the composition must be hosted directly by an Activity; any other context,
    // such as a wrapper, makes this cast throw ClassCastException.
    val activity = LocalContext.current as Activity

    LanguageScreenEffect(activity)

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The same four state objects go to both the ad controller and MainContent, so both work on
    // one shared state.
    val showProgressBar = rememberSaveable { mutableStateOf(false) }
    val showLoadingDialog = rememberSaveable { mutableStateOf(false) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val adShowing = rememberSaveable { mutableStateOf(false) }
    val adController = createLanguageAdController(
        AdMobAdUnits.languageInterstitialAdUnit,
        showProgressBar,
        showLoadingDialog,
        isLoading,
        adShowing,
        activity,
        lifecycle,
        onBack
    )
    // A new Configuration is copied from the activity's resources on each composition, so
    // descendants read the locale that setAppLocale last wrote.
    CompositionLocalProvider(LocalConfiguration provides Configuration(activity.resources.configuration)) {
        MainContent(isLoading, adShowing, adController, showProgressBar, selectedLocale, activity)
    }
}
@Composable
fun LanguageList(
    enabled: Boolean = false, chooseLocale: Locale, choose: (Locale) -> Unit
) {
    // A single fixed column makes the grid act as a vertical list with 10dp padding on every side.
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        contentPadding = PaddingValues(10.dp)
    ) {
        // Rows are created by index only, and LocaleItemComposable receives that position into
        // SUPPORTED_LOCALES.
        items(SUPPORTED_LOCALES.size) {
            LocaleItemComposable(chooseLocale, enabled, choose, it)
        }
    }
}
/**
 * Sets the JVM default first, so Locale.getDefault, used elsewhere here, returns the new locale.
 * It then writes the locale into the context's resource configuration, so later lookups through
 * those resources use it.
 */
fun setAppLocale(context: Context, locale: Locale) {
    Locale.setDefault(locale)
    // The configuration is copied before it is changed, so the object owned by the resources is
    // not edited directly.
    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
    println(" setAppLocale locale "+ locale +" "+Locale.getDefault())
}
@Composable
fun LanguageSettingsScreen(
    onBack: () -> Unit
) {
    // DefaultLocale acts as the initializer and seeds the state with the current default locale.
    val selectedLanguage = rememberSaveable(init = DefaultLocale)
    val context = LocalContext.current
    CompositionLocalProvider(LocalConfiguration provides Configuration(context.resources.configuration)) {
        Scaffold(
            topBar = { LanguageTopBar(onBack = onBack) },
            contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
        ) { innerPadding ->
            LanguageSettingsContent(
                context = context,
                localeState = selectedLanguage,
                paddingValues = innerPadding,
            )
        }
    }
}
/**
 * Suspends until the DataStore emits once; first() then stops collecting, so this is a one-time
 * read and not a stream of updates.
 */
suspend fun getUserSelectedLanguage():Locale {
    return AppPreferences.getDataStore(AppRegistry.getApplication()).data.map { preferences ->
        val language = preferences[languageKey] ?: Locale.getDefault().language
        val country = preferences[languageCountryKey] ?: Locale.getDefault().country
        val variant = preferences[languageVariantKey] ?: Locale.getDefault().variant

        // Closest supported match first, then the first supported locale
        SUPPORTED_LOCALES.find {
            it.language == language && it.country == country && it.variant == variant
        }
            ?:
            SUPPORTED_LOCALES.find {
                it.language == language && it.country == country}
            ?:
            SUPPORTED_LOCALES.find {
                it.language == language && it.variant == variant
            }
            ?:
            SUPPORTED_LOCALES.find {
                // Language-only match; an unsupported language drops through to the first entry,
                // plain English.
                it.language == language}
            ?:
            SUPPORTED_LOCALES.first()
    }.first()
}
