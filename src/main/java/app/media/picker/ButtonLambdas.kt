/*
 * Supplies three button-content lambdas for a RowScope. Each one draws a single Text with 10 dp
 * horizontal padding, Black weight and the theme font family. They differ only in string resource,
 * color and size.
 */
package app.media.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.ThemeTokens

/**
 * This label uses the onErrorContainer color at 14 sp, so it reads against an error-container
 * background.
 */
internal val stopScanLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.done),
        modifier = Modifier.padding(horizontal = 10.dp),
        color = MaterialTheme.colorScheme.onErrorContainer,
        fontSize = 14.sp,
        fontWeight = FontWeight.Black,
        fontFamily = ThemeTokens.fontFamily
    )
}

/**
 * This label differs from stopScanLabel only in its string and in using the primary color.
 */
internal val startScanLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.preview),
        modifier = Modifier.padding(horizontal = 10.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Black,
        fontFamily = ThemeTokens.fontFamily
    )
}

/**
 * Color.Unspecified makes the Text take its color from the style or the surrounding content color.
 * This label is also the only one of the three set at 16 sp.
 */
internal val allowAccessLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.final_move),
        modifier = Modifier.padding(horizontal = 10.dp),
        color = Color.Unspecified,
        fontSize = 16.sp,
        fontWeight = FontWeight.Black,
        fontFamily = ThemeTokens.fontFamily
    )
}
