package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Shared block; every argument built with it becomes a String.
 */
internal val NavArgumentLambda: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
