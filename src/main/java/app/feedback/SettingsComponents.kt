/*
 * Builds the settings screen. SettingsTopBar wraps a LazyColumn in a Scaffold that has the
 * settings top bar, and settingsListItems supplies the list's rows, each drawn by SettingsItem.
 * The language and feedback rows run the caller's leadingAction and trailingAction. The other rows
 * build their handlers from the Activity taken from LocalContext.
 */
package app.feedback

import android.app.Activity
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.nativead.TopBars
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import app.R

@Composable
fun SettingsItem(
    icon: ImageVector,
    @StringRes titleRes: Int,
    onClick: () -> Unit = {},
    subtitle: String? = null
) {
    // The clickable modifier comes before padding, so the 5dp vertical padding is part of the tap
    // area; the title string also serves as the icon's content description.
    ListItem(
        modifier = Modifier
            .clickable { onClick() }
            .padding(vertical = 5.dp),
        headlineContent = {
            Text(stringResource(titleRes), fontSize = 16.sp, fontWeight = FontWeight.Medium)
        },
        leadingContent = {
            Icon(
                imageVector = icon,
                contentDescription = stringResource(titleRes),
                modifier = Modifier.size(24.dp)
            )
        },
        trailingContent = {
            if (subtitle != null) {
                // A null subtitle leaves the trailing slot empty; the version row uses it to show
                // versionName.
                Text(text = subtitle, fontSize = 14.sp)
            }
        }
    )
}

@Composable
fun SettingsTopBar(onBack: () -> Unit, leadingAction: () -> Unit = {}, trailingAction: () -> Unit = {}) {
    // The cast requires the composition's context to be an Activity; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as Activity

    // Only the top window insets reach paddingValues, so the list clears the top bar and status
    // bar but is not inset at the bottom or sides.
    Scaffold(
        topBar = { TopBars.settingsTopBar(onBack) },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Top)
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            content = settingsListItems(leadingAction, trailingAction, activity)
        )
    }
}

/**
 * The settings rows: language, feedback, rate us, privacy policy, ad privacy options, terms and
 * the app's version.
 */
fun settingsListItems(leadingAction: () -> Unit, trailingAction: () -> Unit, activity: Activity): LazyListScope.() -> Unit = {
    item { LanguageItem(leadingAction) }
    item { FeedbackItem(trailingAction) }
    item { RateUsItem(activity) }
    item { PolicyItem(activity).invoke(this) }
    item { PrivacyItem(activity).invoke(this) }
    item { TermsItem(activity).invoke(this) }
    item {
        // The version is read from the installed package each time this row composes; flag 0
        // requests no extra package data, and a null versionName leaves the row without a
        // subtitle.
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        SettingsItem(Icons.Outlined.Info, R.string.version, VersionClickAction(activity), version)
    }
}
