/*
 * Creates a Compose boolean state that starts false, for the exit dialog.
 */
package app.navigation

import androidx.compose.runtime.mutableStateOf

fun InitialDialogState() = mutableStateOf(false)
