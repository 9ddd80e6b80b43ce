/*
 * Shared do-nothing callback, used as the default home handler.
 */
package app.result

class NoOpCallback : () -> Unit {
    companion object {
        val instance = NoOpCallback()
    }

    override fun invoke() {}
}
