/*
 * Makes a popUpTo non-inclusive, so the target entry stays on the stack.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

val PopUpToNonInclusiveConfig: PopUpToBuilder.() -> Unit = { inclusive = false }
