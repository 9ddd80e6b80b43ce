/*
 * Picks one of three screens from the flags. Loading is checked before error, so loading wins when
 * both flags are true. Otherwise it shows the language screen inside a Scaffold, where back
 * presses go to NoOpCallback and the action button calls onNext.
 */
package app.navigation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.Locale
import ads.nativead.EmptyStateContent
import ads.nativead.LoadingScreen

@Composable
internal fun MainContent(
    showLoading: MutableState<Boolean>,
    showError: MutableState<Boolean>,
    onNext: () -> Unit,
    showProgressBar: MutableState<Boolean>,
    locale: MutableState<Locale>,
    activity: Activity
) {
    when {
        showLoading.value -> LoadingScreen(true)
        showError.value -> EmptyStateContent(true)
        else -> {
            BackHandler(onBack = NoOpCallback)
            Scaffold {
                LanguageScreenContent(onBack = onNext, enabled = showProgressBar, locale = locale, activity = activity)
            }
        }
    }
}
