package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Argument configuration used for menuTypeName on the BIN_RESULT route.
 */
val NavArgumentConfig: NavArgumentBuilder.() -> Unit = {
    a()
}
