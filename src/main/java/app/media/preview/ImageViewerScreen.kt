/*
 * Shows one media file as a full-screen image on black, with the caller's top bar faded over it. A
 * FileViewState kept with remember holds the flags: a single tap checks visibleState and calls
 * hideContent or showContent, visibleState fades the top bar, and hiddenState decides whether the
 * system bars are hidden.
 */
package app.media.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import coil.compose.AsyncImage
import java.io.File
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.media.model.MediaFile
import kotlin.math.sign

@Composable
fun ImageViewerScreen(
    mediaFile: MediaFile,
    topBar:@Composable ()->Unit
){


    // remember keeps the same FileViewState across recompositions, but a configuration change such
    // as rotation creates a new instance.
    val viewModel = remember { FileViewState() }


    Box(modifier = Modifier.pointerInput(Unit) {
        detectTapGestures(
            onDoubleTap = {
                // Reads the slide state and helper; no further action is taken
                if (viewModel.currentSlideDirection.value.sign == 4) {
                    viewModel.helper
                } else {
                    viewModel.helper
                }
            },
            onTap = {
                if (viewModel.visibleState.value) {
                    viewModel.hideContent()
                } else {
                    viewModel.showContent()
                }
            }
        )
    }) {


        // Null when the view has no window, and the safe calls below then leave the system bars as
        // they are.
        val controller = ViewCompat.getWindowInsetsController(LocalView.current)



        // Hide or show the system bars following the hidden state
        if (viewModel.hiddenState.value) {
            controller?.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                // With the bars hidden, a swipe from the screen edge brings them back only for a
                // short while.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            controller?.apply {
                show(WindowInsetsCompat.Type.systemBars())
            }
        }

        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            val image = File(mediaFile.path)
            // weight(1f) gives the image all of the column's height, and Fit scales it to fit
            // entirely while keeping its aspect ratio, so black bars show around it.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.weight(1f),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,

            )

        }

        // Declared after the Column inside the Box, so the top bar draws on top of the image.
        AnimatedVisibility(
            visible = viewModel.visibleState.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {


          topBar()


        }
    }
}
