/*
 * Draws a full-screen loading overlay: a looping 60 dp flash animation centred on an onPrimary
 * background when highlighted, or the theme background otherwise. While it is composed, an empty
 * BackHandler consumes back presses.
 */
package ads.nativead

import app.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieConstants

@Composable
fun LoadingScreen(highlighted: Boolean = false) {
    // Null until the raw resource has been parsed, so at first only the background shows.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.flash))

    // Swallow back presses while loading
    BackHandler {}

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (highlighted) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.background
            ),
        contentAlignment = Alignment.Center
    ) {

        // FillWidth scales the animation to the 60 dp width.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(60.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillWidth
        )
    }
}
