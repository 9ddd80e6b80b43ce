/*
 * Player screen content. It makes the status bar transparent and the navigation bar the theme
 * background, then shows the media viewer for the given file. The viewer's onBack runs
 * PlayerInterstitialShowAction. Once the ad is shown, the saved flag turns true and
 * EmptyStateContent replaces the viewer until the ad callback finishes the activity.
 */
package com.evrovex.filerecovery.activity

import ads.nativead.EmptyStateContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import app.media.preview.mediaViewer
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class PlayerScreenContent(private val useDarkMode: Boolean, private val filePath: String?, private val mimeMainType: String?, private val activity: PlayerActivity) : @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        val systemUiController: SystemUiController = rememberSystemUiController()
        // Bar icons are light when useDarkMode is true and dark otherwise.
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = (!useDarkMode))
        systemUiController.setNavigationBarColor(color = MaterialTheme.colorScheme.background, darkIcons = (!useDarkMode))
        // Nothing is drawn unless both filePath and mimeMainType are non-null.
        if (filePath != null) {
            if (mimeMainType != null) {
                // rememberSaveable keeps the flag across activity recreation, so after the ad has
                // shown, a recreated screen stays on EmptyStateContent instead of reopening the
                // viewer.
                val showState: MutableState<Boolean> = rememberSaveable(init = ShowFlagSupplier)
                if (showState.value) {
                    EmptyStateContent()
                } else {
                    // Keyed on activity and showState, so recompositions hand mediaViewer the same
                    // action instance.
                    val onShowAction = remember(activity, showState) { PlayerInterstitialShowAction(activity, showState) }
                    mediaViewer(filePath = filePath, mimeMainType = mimeMainType, onBack = onShowAction)
                }
            }
        }
    }
}
