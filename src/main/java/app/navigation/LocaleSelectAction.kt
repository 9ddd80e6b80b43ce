/*
 * Click handler that looks up the supported locale at its index on each click and hands it to the
 * callback.
 */
package app.navigation

import java.util.Locale

internal class LocaleSelectAction(
    private val index: Int,
    private val onSelected: (Locale) -> Unit
) : () -> Unit {

    override fun invoke() {
        val locale = SUPPORTED_LOCALES[index]
        onSelected(locale)
    }
}
