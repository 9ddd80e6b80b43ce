package app.navigation

/**
 * Usable wherever a no-argument callback is expected; each call runs viewModel.k().
 */
class RefreshCallback(val viewModel: Y1.E_2) : () -> Unit {
    override fun invoke() {
        viewModel.k()
    }
}
