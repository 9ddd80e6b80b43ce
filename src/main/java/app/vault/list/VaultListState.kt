/*
 * Holds grouping, sort direction and files; defaults group by size, descending, with no files.
 */
package app.vault.list

import ads.nativead.GroupBy
import ads.nativead.SortOrder

data class VaultListState(
    val groupBy: GroupBy = GroupBy.SIZE,
    val orderDirection: SortOrder = SortOrder.DESC,
    val vaultFiles: List<VaultFileModel> = emptyList()
)
