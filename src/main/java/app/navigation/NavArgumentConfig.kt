/*
 * Types a navigation argument as a string, and the bin result route applies it.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val NavArgumentConfig: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
