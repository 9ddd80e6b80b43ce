/*
 * Renders the rate-us row through SettingsItem; unlike the language and feedback rows, it builds
 * its own click handler, a RateUsAction for this activity.
 */
package app.feedback

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Stars
import androidx.compose.runtime.Composable
import app.R

@Composable
fun LazyItemScope.RateUsItem(activity: Activity) {
    SettingsItem(
        icon = Icons.Outlined.Stars,
        titleRes = R.string.rate_us,
        onClick = RateUsAction(activity),
    )
}
