/*
 * Supplies the bin list deep-link pattern; the last path segment fills menuTypeName.
 */
package app.navigation

import androidx.navigation.NavDeepLinkDslBuilder as NavDeepLinkDSLBuilder

internal object BinListDeepLink : (NavDeepLinkDSLBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDSLBuilder) {
        navDeepLink.uriPattern = "file_recovery://BIN_LIST/{menuTypeName}"
    }
}
