/*
 * Makes a popUpTo non-inclusive, so the target entry stays on the back stack.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

val VaultPopUpToConfig: PopUpToBuilder.() -> Unit = { inclusive = false }
