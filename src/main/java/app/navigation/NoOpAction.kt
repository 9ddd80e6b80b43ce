/*
 * Shared callback that does nothing; LanguageScreen uses it as its default onBack.
 */
package app.navigation

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
