/*
 * Matches vault list deep links that carry a menuTypeName path argument.
 */
package app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

fun NavDeepLinkDslBuilder.VaultListDeepLink() {
                    uriPattern = "file_recovery://VAULT_LIST/{menuTypeName}"
                }
