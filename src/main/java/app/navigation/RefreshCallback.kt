package app.navigation

import androidx.navigation.NavHostController

/**
 * Usable wherever a no-argument callback is expected; each call runs viewModel.k().
 */
class RefreshCallback(val viewModel: NavHostController) : () -> Unit {
    override fun invoke() {
        viewModel.popBackStack()
    }
}
