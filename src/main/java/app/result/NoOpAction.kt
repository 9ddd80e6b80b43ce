/*
 * Shared do-nothing action, used as the default back handler.
 */
package app.result

class NoOpAction : () -> Unit {
    companion object {
        val instance = NoOpAction()
    }

    override fun invoke() {}
}
