/*
 * Shows an onboarding guide as a looping four-page pager that advances itself every second while
 * untouched, with a page indicator and a get-started button below it. An interstitial ad unit is
 * loaded when the screen enters composition. Tapping the button logs an analytics event and runs
 * the action built by InterstitialFactory.create, whose exit callback launches
 * GuideScreenEffectLambda with onFinished. Four saveable flags are handed to that factory as
 * mutable states and decide what renders: adShowing swaps in a loading screen, showLoadingDialog
 * an empty-state view, and adShowNotice disables the button and adds a spinner.
 */
package app.navigation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.InterstitialFactory
import ads.nativead.LoadingScreen
import app.core.AdMobAdUnits
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.nativead.EmptyStateContent
import app.R

/**
 * Guide screen with an auto-scrolling pager and a get-started button.
 */
@ExperimentalPagerApi
@Composable
fun GuideScreen(
    onGoToWelcome: () -> Unit = {},
    onFinished: () -> Unit = {}
) {

    val scope = rememberCoroutineScope()
    // Precondition: the composition's context must itself be an Activity, since this unchecked
    // cast throws otherwise.
    val activity = LocalContext.current as Activity

    val lifecycleOwner = LocalLifecycleOwner.current

    // rememberSaveable keeps these flags across configuration changes such as rotation.
    val adShowNotice = rememberSaveable { mutableStateOf(false) }

    val showProgressBar = rememberSaveable {
        mutableStateOf(false)
    }

    val adShowing = rememberSaveable {
        mutableStateOf(false)
    }

    val showLoadingDialog = rememberSaveable {
        mutableStateOf(false)
    }

    // The states themselves, not their current values, are passed in, so any change made through
    // them recomposes this screen.
    val showAction: () -> Unit = InterstitialFactory.create(

        admobController = AdMobAdUnits.guideInterstitialAdUnit,
        adShowNotice = adShowNotice,
        showProgressBar = showProgressBar,
        adShowing = adShowing,
        showLoadingDialog = showLoadingDialog,
        activity = activity,
        lifecycle = lifecycleOwner.lifecycle,
        exit = { scope.launch(block = GuideScreenEffectLambda(scope, onFinished)) }
    )

    //app init
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the screen enters composition, not on every
        // recomposition, so the ad is requested once per entry.
        val adUnit = AdMobAdUnits.guideInterstitialAdUnit
        adUnit.load(activity)
    }

    // A showing ad takes precedence over the loading dialog. The back handler and
    // pager exist only once neither is active.
    if(adShowing.value) {
        // Entering this branch removes the pager subtree from composition, which cancels its
        // interaction collector and auto-scroll effect.
        LoadingScreen(true)
    } else if (showLoadingDialog.value) {
        EmptyStateContent(true)
    } else {
        /**
         * Handle Android's back key.
         */
        BackHandler {
            // The event is logged with no parameters before navigation is handed to the caller.
            Firebase.analytics.logEvent(
                "d_guide_screen_goto_welcome",
                null
            )

            onGoToWelcome()
        }
        // Starting the pager at 1073741823 leaves about a billion pages on each side, so swiping
        // in either direction appears endless.
        val startIndex = Int.MAX_VALUE / 2
        val pageCount = 4

        // Maps a page of the endless pager to one of the real pages.
        fun pageMapper(index: Int): Int {
            val offset = index - startIndex
            // floorDiv keeps negative offsets inside 0..3 where % would not: index startIndex-1
            // gives offset -1, floorDiv(4) is -1, and -1 + 4 = 3; startIndex+5 gives 5 - 4 = 1.
            return if (pageCount == 0) offset else offset - offset.floorDiv(pageCount) * pageCount
        }

        // The initial page is startIndex, so pageMapper reports real page 0 first.
        val pagerState = rememberPagerState(initialPage = startIndex)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.onPrimary),
        ) {
            HorizontalPager(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                count = Int.MAX_VALUE,
                state = pagerState,
                itemSpacing = 4.dp
            ) { index ->
                Placeholder(
                    modifier = Modifier.fillMaxSize(),
                    index = pageMapper(index),
                )
            }
            // Only pageCount dots are drawn, and pageMapper turns the pager's huge index into the
            // dot to highlight.
            HorizontalPagerIndicator(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                pagerState = pagerState,
                pageCount = pageCount,
                pageIndexMapping = ::pageMapper,
                activeColor = MaterialTheme.colorScheme.primary,
            )
            var isPageScrolling = remember { mutableStateOf(true) }
            // True while a finger is pressing or dragging the pager; auto-scrolling runs only
            // while it is false.
            var isDragging = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                // collect suspends for the lifetime of the effect, and a press alone counts as
                // touching, so resting a finger on a page pauses scrolling.
                pagerState.interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is DragInteraction.Start -> {
                            isDragging.value = true
                        }

                        is DragInteraction.Stop, is DragInteraction.Cancel -> {
                            isDragging.value = false
                        }

                        is PressInteraction.Press -> {
                            isDragging.value = true
                        }

                        is PressInteraction.Release, is PressInteraction.Cancel -> {
                            isDragging.value = false
                        }
                    }
                }
            }

            if (!isDragging.value && isPageScrolling.value) {
                // When a touch starts, the condition turns false and this effect leaves
                // composition and is cancelled; when the touch ends, a new effect starts with a
                // fresh one-second wait.
                LaunchedEffect(isDragging.value) {
                    try {
                        delay(1000)
                        while (true) {
                            val currentPage = pagerState.currentPage
                            val realIndex = pageMapper(currentPage)
                            // Near the end of Int.MAX_VALUE pages this falls back to the middle:
                            // at currentPage 2147483646, currentPage+1 is not below pageCount,
                            // realIndex is 3, and the target becomes startIndex+4, which maps to
                            // page 0.
                            val nextPage = (currentPage + 1).takeIf { it < pagerState.pageCount }
                                ?: (realIndex + startIndex + 1)
                            // Re-checks for a touch that began during the previous delay before
                            // moving the page.
                            if (!isDragging.value) {
                                if (nextPage > currentPage) {
                                    pagerState.animateScrollToPage(nextPage)
                                } else {
                                    // A backward jump to the middle is made without animation so
                                    // the wrap is not visible as a long scroll.
                                    pagerState.scrollToPage(nextPage)
                                }
                            }

                            // animateScrollToPage suspends until the animation ends, so each step
                            // takes this second plus the animation time.
                            delay(1000)
                        }
                    } catch (e: CancellationException) {
                        // Auto-scrolling stops when the effect is cancelled.
                    }
                }
            }

            // The button is disabled while adShowNotice is true, which blocks repeated
            // taps from starting the interstitial again.
            Button(
                onClick = {
                    Firebase.analytics.logEvent(
                        "d_guide_screen_get_started",
                        null
                    )
                    scope.launch(Dispatchers.IO) {
                        // Launched on scope rather than on the IO coroutine, so showAction runs in
                        // the composition's coroutine context.
                        scope.launch {
                            showAction()
                        }
                    }
                },
                modifier = Modifier
                    .padding(vertical = 50.dp)
                    .size(320.dp, 56.dp),
                enabled = !adShowNotice.value,
                shape = ButtonDefaults.shape,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                content = {
                    Text(
                        text = stringResource(id = R.string.get_started),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    if (adShowNotice.value) {
                        // The spinner appears beside the label only while adShowNotice is true,
                        // matching the disabled state.
                        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))

                        // A fixed 24dp box keeps the progress indicator small enough to fit inside
                        // the 56dp-high button.
                        Box(
                            modifier = Modifier.size(24.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            )

            Spacer(modifier = Modifier.height(20.dp))
        }

    }


}
