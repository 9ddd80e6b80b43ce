package app.components

import androidx.compose.runtime.Composable
import ads.nativead.PlayCard

/*
 * The names the bin result screen (app.result) uses for shared parts in ads.nativead; each hands
 * on to the one there.
 */

/** The rate-us card shown in the result screen's ad slot when the native ad is off. */
@Composable
fun RateUsCard(onClick: () -> Unit) = PlayCard(onClick)

@Composable
fun backTopBar(onBack: () -> Unit) = ads.nativead.backTopBar(onBack)
