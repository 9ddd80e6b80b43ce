/*
 * Locale picker callback. It applies the chosen locale to the activity's resources at once, saves
 * it in GlobalScope on the IO dispatcher so the save outlives the screen, and updates the shared
 * state without waiting for the save.
 */
package app.navigation

import android.app.Activity
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class LocaleSelectionHandler(
    private val activity: Activity,
    private val localeState: MutableState<Locale>
) : (Locale) -> Unit {
    override fun invoke(locale: Locale) {
        setAppLocale(activity, locale)
        GlobalScope.launch(Dispatchers.IO) {
            saveLanguageSetting(locale)
        }
        localeState.value = locale
    }
}
