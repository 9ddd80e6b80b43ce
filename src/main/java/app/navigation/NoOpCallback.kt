/*
 * Shared no-argument callback whose call does nothing and returns Unit.
 */
package app.navigation

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
