/*
 * Renders one page of a four-page guide: a full-width image above a centered title and
 * description. All three come from the same index into three parallel resource-id arrays, so valid
 * indexes are 0 to 3; any other value throws ArrayIndexOutOfBoundsException during composition.
 */
package app.navigation

import app.R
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
val iconIds: IntArray = intArrayOf(R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3, R.mipmap.guide_page_4)
val titleIds: IntArray = intArrayOf(R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3, R.string.guide_title_4)
/**
 * Adding a page means adding an entry at the same position in all three arrays, or one lookup will
 * go out of bounds.
 */
val descriptionIds: IntArray = intArrayOf(R.string.guide_desc_1, R.string.guide_desc_2, R.string.guide_desc_3, R.string.guide_desc_4)

@Composable
fun Placeholder(index: Int, modifier: Modifier = Modifier) {
    // The outer column fills the available space and centers its children vertically, so the image
    // and text block sit together in the middle.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ContentScale.Fit with full width scales the image to the screen width while keeping its
        // aspect ratio. The null description leaves it out of accessibility services.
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
            // The two positional values are horizontal 40dp and vertical 30dp padding.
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
