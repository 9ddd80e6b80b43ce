package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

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
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description leaves the icon out of accessibility output, so the title and
        // description text carry the page's meaning.
        Image(
            painter = painterResource(iconIds[index]),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(titleIds[index]),
                modifier = Modifier.padding(horizontal = 30.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 32.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(descriptionIds[index]),
                modifier = Modifier.padding(40.dp, 30.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
