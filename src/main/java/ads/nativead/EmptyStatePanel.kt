/*
 * Shows a full-screen placeholder: a looping Lottie animation from a raw resource, with a message
 * centered 80dp below the animation's center, over a background chosen by isDark. While this
 * composable is in the composition it registers an empty back handler, so a system back press does
 * nothing.
 */
package ads.nativead

import app.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Three color stops that mirror around a translucent black middle, so the first and last entries
 * are the same light gray.
 */
val colors = listOf(
    Color.LightGray.copy(alpha = 0.9f),
    Color.Black.copy(alpha = 0.3f),
    Color.LightGray.copy(alpha = 0.9f)
)

@Composable
fun EmptyStateContent(
    isDark: Boolean = false
) {
    // The composition stays null until the raw resource has loaded, and LottieAnimation draws
    // nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_nav_state))

    // Consume the back press while this screen is shown
    BackHandler {}

    // Use the theme-specific background color
    val backgroundColor = if (isDark) {
        // In dark mode the panel takes onPrimary rather than the scheme's background color.
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.background
    }

    // Main container with solid background
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Both children center on the same point, so the Text offset is measured from the
        // animation's center: with a 210dp animation the text's center sits 80dp down, inside the
        // animation's 105dp lower half.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // With Int.MAX_VALUE iterations the animation keeps looping for as long as it is
            // shown.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(210.dp),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.FillWidth
            )

            // Text message, shifted below the animation
            Text(
                text = stringResource(R.string.empty_nav_state),
                modifier = Modifier.offset(y = 80.dp),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
