package app.navigation

// Back handler that ignores back presses on the splash screen
internal object EmptyAction : () -> Unit {
    /**
     * Empty body consumes the back press, so the splash screen cannot be left.
     */
    override fun invoke() {
        // Nothing
    }
}
