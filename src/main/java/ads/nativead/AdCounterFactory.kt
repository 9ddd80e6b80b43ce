/*
 * Creates a Compose integer state starting at zero that counts ad loads.
 */
package ads.nativead

import androidx.compose.runtime.mutableIntStateOf

fun AdCounterFactory() = mutableIntStateOf(0)
