/*
 * Creates a Compose boolean state that starts false, for result-route tracking.
 */
package app.navigation

import androidx.compose.runtime.mutableStateOf

fun InitialBooleanState() = mutableStateOf(false)
