/*
 * Supplies a button's row content as a composable: bold 16sp text from the delete_permanently
 * string resource, with count passed as the resource's format argument.
 */
package app.bin.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R

class ButtonLabelContent(
    private val count: Int
) : @Composable (RowScope) -> kotlin.Unit {

    @Composable
    override fun invoke(buttonScope: RowScope) {
        Text(
            text = stringResource(R.string.delete_permanently, count),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

}
