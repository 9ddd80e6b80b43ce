/*
 * Renders the policy row of a settings list: a SettingsItem whose click runs a PolicyScreenAction
 * bound to the held Activity.
 */
package app.feedback

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Policy
import androidx.compose.runtime.Composable
import app.R

class PolicyItem(private val activity: Activity) : @Composable (LazyItemScope) -> Unit {
    /**
     * Each call builds a fresh click action.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = SettingsItem(

        icon = Icons.Outlined.Policy,
        titleRes = R.string.policy,
        onClick = PolicyScreenAction(activity)
    )
}
