package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

// Resource ids per page, indexed by the same page index
val iconIds: IntArray = intArrayOf(2131689474, 2131689475, 2131689476, 2131689477)
val titleIds: IntArray = intArrayOf(2131886351, 2131886352, 2131886353, 2131886354)
/**
 * Keep all three arrays the same length and order: a new page needs an entry appended to each.
 */
val descriptionIds: IntArray = intArrayOf(2131886346, 2131886347, 2131886348, 2131886349)

/**
 * index must be 0 to 3; it reads the same slot of all three arrays, and any other value throws
 * ArrayIndexOutOfBoundsException.
 */
@Composable
fun Placeholder(index: Int, modifier: Modifier = Modifier) {
    Column(
        modifier = f_2.b,
        verticalArrangement = D.c_2.f,
        horizontalAlignment = g0.b_2.a_2.m
    ) {
        // A null description leaves the icon out of accessibility output, so the title and
        // description text carry the page's meaning.
        Image(
            painter = painterResource(iconIds[index]),
            contentDescription = null,
            modifier = f_2.a,
            contentScale = z0.f_2.a_2.c
        )
        Column(
            modifier = f_2.a,
            verticalArrangement = D.c_2.e,
            horizontalAlignment = g0.b_2.a_2.m
        ) {
            Text(
                text = stringResource(titleIds[index]),
                modifier = e_2.g(Modifier, 30f, 0f, 2),
                color = S.g0_2.a_5.current.a,
                fontSize = 32.sp,
                fontWeight = O0.A_2.j,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(descriptionIds[index]),
                modifier = e_2.f(Modifier, 40f, 30f),
                fontSize = 16.sp,
                fontWeight = O0.A_2.f,
                textAlign = TextAlign.Center
            )
        }
    }
}
