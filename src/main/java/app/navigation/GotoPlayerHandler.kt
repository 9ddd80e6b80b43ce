package app.navigation

import android.os.Bundle
import app.core.AppPreferences
import app.vault.list.VaultFileModel

fun GotoPlayerHandler(
                    file: VaultFileModel,
                    onPlayerOpen: (String, String) -> Unit
                ) {
                    val b = Bundle()
                    // Logs only the name length, not the name itself: "a.mp4" logs 5.
                    b.putInt("param1", file.name.length)
                    b.putString("param2", file.mimeType)
                    // Logging runs before the callback, so the event is recorded even if opening
                    // throws.
                    AppPreferences.firebaseAnalytics.logEvent(b, "d_vault_list_screen_goto_player")
                    onPlayerOpen(file.vaultPath, file.mimeMainType)
                }

/** The handler the vault list calls with a tapped file: it opens the file in the player. */
fun GotoPlayerHandler(onPlayerOpen: (String, String) -> Unit): (VaultFileModel) -> Unit =
    { file -> GotoPlayerHandler(file, onPlayerOpen) }
