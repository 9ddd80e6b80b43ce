package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Shared block; every argument built with it gets the same a() call.
 */
internal val NavArgumentLambda: NavArgumentBuilder.() -> Unit = {
    a()
}
