package app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * One shared instance, passed wherever a NavArgumentBuilder lambda is expected.
 */
internal object ArgumentDefaultBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.a()
    }
}
