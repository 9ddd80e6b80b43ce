/*
 * A no-op Function0 used as WelcomeScreen's default onLanguage callback.
 */
package app.navigation

internal object DefaultLanguageAction : Function0<Unit> {
    override fun invoke() = Unit
}
