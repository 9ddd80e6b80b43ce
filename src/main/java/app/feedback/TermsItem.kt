/*
 * Renders the terms row of a settings list as a SettingsItem; clicking it runs TermsClickAction,
 * which logs an analytics event, sets the cold-start flag and then opens the terms URL.
 */
package app.feedback

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SupervisedUserCircle
import androidx.compose.runtime.Composable
import app.R

class TermsItem (private val activity: Activity) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = SettingsItem(
        icon = Icons.Outlined.SupervisedUserCircle,
        titleRes = R.string.terms,
        onClick = TermsClickAction(activity = activity)
    )
}
