package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Applies a() to this argument builder and sets nothing else here.
 */
fun NavArgumentBuilder.NavArgumentConfig2() {
        a()
    }
