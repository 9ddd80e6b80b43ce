package app.ads

/**
 * The exit prompt's look, chosen by the remote app_exit_style value (ExitStyleScreen).
 */
enum class AppExitStyle {
    CARD,
    DIALOG,
    BOTTOM_SHEET
}
