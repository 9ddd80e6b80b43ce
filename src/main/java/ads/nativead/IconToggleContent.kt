package ads.nativead

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

// Select-all icon while the two counts differ, clear-all icon once they match.
fun IconToggleContent(mode: Int, previous: Int): @Composable () -> Unit = {
    Icon(
        imageVector = if (mode != previous) Icons.Filled.SelectAll else Icons.Filled.ClearAll,
        contentDescription = stringResource(if (mode != previous) R.string.select_all else R.string.clear_all)
    )
}
