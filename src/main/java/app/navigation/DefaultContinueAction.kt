/*
 * A no-op Function0 used as WelcomeScreen's default onContinue callback.
 */
package app.navigation

internal object DefaultContinueAction : Function0<Unit> {
    override fun invoke() = Unit
}
