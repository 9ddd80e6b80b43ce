/*
 * Applies a chosen locale in three steps. It sets the locale on the context at once, starts saving
 * it on an IO coroutine without waiting, and publishes it to the Compose state.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.core.AppPreferences

internal class LocaleChangeHandler(
    private val localeState: MutableState<Locale>,
    private val context: Context
) : (Locale) -> Unit {
    override fun invoke(locale: Locale) {
        setAppLocale(this.context, locale)
        // The save is launched on GlobalScope, so it can finish after the state change below.
        GlobalScope.launch(Dispatchers.IO) {
            saveLanguageSetting(locale)
        }
        this.localeState.value = locale
    }
}
