package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Makes the argument a String and sets nothing else here.
 */
fun NavArgumentBuilder.NavArgumentConfig2() {
        type = NavType.StringType
    }
