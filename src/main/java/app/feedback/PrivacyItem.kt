/*
 * Renders the privacy-options row of a settings list as a SettingsItem; clicking it runs
 * PrivacyOptionsClickAction, which logs an analytics event and then shows the consent privacy
 * options form.
 */
package app.feedback

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.runtime.Composable
import app.R

class PrivacyItem(private val activity: Activity) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) = SettingsItem(

        icon = Icons.Outlined.PrivacyTip,
        titleRes = R.string.settings_privacy_options,
        onClick = PrivacyOptionsClickAction(activity)
    )
}
