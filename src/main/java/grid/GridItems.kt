package grid

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.LazyRowHelper

/** count items in rows of three inside a lazy list; key gives each item's key by its position. */
fun LazyListScope.gridItems(
    count: Int,
    key: ((Int) -> Any)? = null,
    modifier: Modifier = Modifier,
    itemContent: @Composable LazyItemScope.(Int) -> Unit,
) = LazyRowHelper.LazyRow(this, count, null, key, modifier, itemContent)
