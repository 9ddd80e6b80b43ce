/*
 * Draws the top bar by handing the back callback to backTopBar.
 */
package app.feedback

import androidx.compose.runtime.Composable
import ads.nativead.backTopBar

@Composable
fun BackButtonContent(onPressed: ()-> Unit) {
    backTopBar(onPressed)
}
