package app.ads

import D.c_2
import E.H_2
import E.b_2
import U.i_2
import c0.a_2
import g0.h_2

object LazyRowHelper {
    // Раскладывает itemCount элементов по строкам из трёх, каждая строка — отдельный LazyRow
    @JvmStatic
    fun LazyRow(
        state: H_2,
        itemCount: Int,
        keyFunction: ((Int) -> Any)?,
        verticalArrangement: ((Int) -> Any)? = null,
        modifier: h_2,
        itemContent: a_2
    ) {
        val horizontalSpacing = c_2.a
        // Rounds up to whole rows of three: 7 items give (6/3)+1 = 3 rows, the last holding 7-6 =
        // 1. The zero check is needed because -1/3 truncates to 0 in Kotlin, which would give one
        // empty row.
        val rowCount = if (itemCount == 0) 0 else ((itemCount - 1) / 3) + 1

        val rowContent: (b_2, Int, i_2, Int) -> Unit = { _, index, composer, changed ->
            var dirty = changed
            if ((changed and 0x70) == 0) {
                // Bit 32 marks a changed row index and 16 an unchanged one; this runs only when
                // the caller left those bits unset.
                dirty = dirty or if (composer.d(index)) 32 else 16
            }
            if ((dirty and 0x2d1) == 144 && composer.j()) {
                composer.C()
            } else {
                // содержимое строки пересоздаётся только при изменении входных значений
                composer.u(1151168377)
                // The stored row lambda is rebuilt when the index or any captured input changes;
                // otherwise the stored one is reused.
                val invalid = ((dirty and 0x70) == 32) or composer.d(rowCount) or composer.d(3) or
                    composer.d(itemCount) or composer.I(verticalArrangement) or composer.I(itemContent)
                var rowItems = composer.v()
                if (invalid || rowItems === i_2.a_2.a) {
                    rowItems = { rowScope: H_2 ->
                        val isLastRow = index == rowCount - 1
                        val itemsInThisRow = if (!isLastRow) 3 else itemCount - index * 3
                        if (verticalArrangement != null) {
                            // Keys and content get the global item position: row 2, item 1 becomes
                            // 2*3+1 = 7.
                            val key: (Int) -> Any = { itemIndex -> verticalArrangement(index * 3 + itemIndex) }
                            val item: (b_2, Int, i_2, Int) -> Unit = { itemScope, itemIndex, itemComposer, itemChanged ->
                                var itemDirty = if ((itemChanged and 0xe) == 0) {
                                    (if (itemComposer.I(itemScope)) 4 else 2) or itemChanged
                                } else {
                                    itemChanged
                                }
                                if ((itemChanged and 0x70) == 0) {
                                    itemDirty = itemDirty or if (itemComposer.d(itemIndex)) 32 else 16
                                }
                                if ((itemDirty and 0x2db) == 146 && itemComposer.j()) {
                                    itemComposer.C()
                                } else {
                                    // Only the scope bits (0xe) are forwarded, because itemContent
                                    // gets a shifted index rather than itemIndex.
                                    itemContent(itemScope, index * 3 + itemIndex, itemComposer, itemDirty and 0xe)
                                }
                            }
                            H_2.a(rowScope, itemsInThisRow, key, a_2(1568372336, true, item), 4)
                        } else {
                            val item: (b_2, Int, i_2, Int) -> Unit = { itemScope, itemIndex, itemComposer, itemChanged ->
                                var itemDirty = if ((itemChanged and 0xe) == 0) {
                                    (if (itemComposer.I(itemScope)) 4 else 2) or itemChanged
                                } else {
                                    itemChanged
                                }
                                if ((itemChanged and 0x70) == 0) {
                                    itemDirty = itemDirty or if (itemComposer.d(itemIndex)) 32 else 16
                                }
                                if ((itemDirty and 0x2db) == 146 && itemComposer.j()) {
                                    itemComposer.C()
                                } else {
                                    itemContent(itemScope, index * 3 + itemIndex, itemComposer, itemDirty and 0xe)
                                }
                            }
                            H_2.a(rowScope, itemsInThisRow, null, a_2(378984825, true, item), 6)
                        }
                    }
                    composer.p(rowItems)
                }
                composer.H()
                E.a_2.b(modifier, null, null, false, horizontalSpacing, null, null, false, rowItems as (H_2) -> Unit, composer, 0, 238)
            }
        }

        // keyFunction receives row indices from 0 until rowCount, while verticalArrangement
        // receives item positions.
        H_2.a(state, rowCount, keyFunction, a_2(2141896682, true, rowContent), 4)
    }
}
