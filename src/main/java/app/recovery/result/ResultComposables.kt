/*
 * Holds the shared composable lambdas for the recovery result screen: a 20.dp list spacer, the
 * empty-state text block shown inside ResultCard, and the row content for RecycleBinButton.
 * Because they are vals on one object, each caller receives the same lambda instance rather than
 * building a new one inline. The button content uses ConstraintLayout so the title and the arrow
 * icon are positioned independently. The title is centered across the full width, while the icon
 * sits at the end.
 */
package app.recovery.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.theme.appFontFamily

internal object ResultComposables {
    /**
     * Trailing gap, added as the last item of the result list.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }

    /**
     * Content for ResultCard's Surface. The Box fills the 200.dp card, and the Column centers its
     * text vertically while keeping it start-aligned.
     */
    val emptyStateContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 30.dp, vertical = 15.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The title and subtitle share one style, 36.sp Black in appFontFamily, and are
                // stacked with no gap between them.
                Text(
                    text = stringResource(R.string.miner_result_no_recoverable_title),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = appFontFamily
                )
                Text(
                    text = stringResource(R.string.miner_result_no_recoverable_subtitle),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = appFontFamily
                )
                Spacer(Modifier.height(10.dp))
                // The hint is smaller, at 16.sp, and uses the default font family rather than
                // appFontFamily.
                Text(
                    text = stringResource(R.string.miner_result_no_recoverable_hint),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Passed as the Button's RowScope content. The ConstraintLayout fills the row width, so the
     * parent constraints below are measured against the whole button interior.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // createRefs destructures into two references here, one for the label and one for the
            // arrow.
            val (title, icon) = createRefs()
            // Centered on both axes against the parent alone, so the label's position does not
            // depend on the icon.
            Text(
                text = stringResource(R.string.miner_result_recycle_bin),
                modifier = Modifier.constrainAs(title, ConstrainCenteredInParent),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The icon is decorative, so contentDescription is null and accessibility services do
            // not announce it.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.constrainAs(icon, ConstrainEndCenteredVertically),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
