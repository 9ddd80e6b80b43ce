package app.vault.list

import ads.nativead.BinGroupBy
import ads.nativead.SortOrder

/**
 * A new list starts grouped by size, in descending order.
 */
data class VaultListState(
    val groupBy: BinGroupBy = BinGroupBy.SIZE,
    val orderDirection: SortOrder = SortOrder.DESC,
    val vaultFiles: List<VaultFileModel> = emptyList()
)
