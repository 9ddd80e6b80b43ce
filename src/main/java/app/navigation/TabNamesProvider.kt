/*
 * Supplies every bottom tab's route; BottomNavBar uses it as its rememberSaveable initializer.
 */
package app.navigation

object TabNamesProvider : () -> List<String> {
            override fun invoke(): List<String> = BottomNavTab.entries.map { it.route }
        }
