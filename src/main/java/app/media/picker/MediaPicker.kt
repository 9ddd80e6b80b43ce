package app.media.picker

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.FileType
import app.theme.ArcColors
import app.theme.ThemeTokens

/**
 * Composable Item for each file type with a icon, type and count data.
 *
 * @param modifier the [Modifier] to be applied to this Card
 * @param iconRes the [Int] res of the icon to be used.
 * @param labelRes the [Int] res of the label string.
 * @param color the [Color] for the count and type text.
 * @param count the [Int] count of the respective items.
 * @param onClick () -> Item for on click event.
 */
@Composable
fun ElevatedMediaCard(
    modifier: Modifier,
    iconRes: Int,
    labelRes: Int,
    count: Int,
    color: Color,
    onClick: () -> Unit = {}
){
    ElevatedCard(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp)
    ){
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // Weight sets the icon's width first. The vertical padding and 48dp size then sit
            // inside that slot.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.weight(1f).padding(vertical = 18.dp).size(48.dp)
            )

            // The Image and Column share the row by weight, 1f to 1.2f, so the text gets 1.2/2.2
            // (about 55%) of the width left after the trailing spacer. On a 150dp card that is
            // about 82dp of text next to about 68dp of icon.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1.2f)
            ){
                // Large counts are cut to one line with an ellipsis rather than wrapping and
                // pushing the label down.
                Text(
                    text = count.toString(),
                    color = color,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ThemeTokens.fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Text(
                    text = stringResource(labelRes),
                    color = color,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Spacer(modifier = Modifier)
        }
    }
}


/**
 * Composable List for files types.
 *
 * @param imageCount the [Int] image file count.
 * @param videoCount the [Int] video file count.
 * @param audioCount the [Int] audio file count.
 * @param documentCount the [Int] document file count.
 * @param onSelect (FileType, Int) -> Item for on select event provide the file count.
 */
@Composable
fun MediaTypeSelector(
    imageCount: Int = 0,
    videoCount: Int = 0,
    audioCount: Int = 0,
    documentCount: Int = 0,
    onSelect: (FileType, Int) -> Unit = { _, _ -> }
){
    Column(modifier = Modifier){
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            Spacer(modifier = Modifier.width(20.dp))

            // Each card takes an equal share of what is left after the three fixed 20dp spacers.
            // On a 360dp-wide row that is (360 - 60) / 2 = 150dp per card.
            ElevatedMediaCard(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_fill_image_48,
                labelRes = R.string.type_images,
                color = ArcColors.imageCardColor,
                count = imageCount,
                onClick = { onSelect(FileType.IMAGE, imageCount) }
            )

            Spacer(modifier = Modifier.width(20.dp))

            ElevatedMediaCard(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_fill_video_48,
                labelRes = R.string.type_videos,
                color = ArcColors.videoCardColor,
                count = videoCount,
                onClick = { onSelect(FileType.VIDEO, videoCount) }
            )

            Spacer(modifier = Modifier.width(20.dp))
        }

        // This gives a 20dp vertical gap between the two rows. Inside a Column only the height of
        // size matters.
        Spacer(modifier = Modifier.size(20.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // This row repeats the spacing of the first row, so the audio and document cards line
            // up under the image and video cards.
            Spacer(modifier = Modifier.width(20.dp))

            ElevatedMediaCard(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_fill_audio_48,
                labelRes = R.string.type_audios,
                color = ArcColors.audioCardColor,
                count = audioCount,
                onClick = { onSelect(FileType.AUDIO, audioCount) }
            )

            Spacer(modifier = Modifier.width(20.dp))

            ElevatedMediaCard(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_fill_folder_open_48,
                labelRes = R.string.type_documents,
                color = ArcColors.documentCardColor,
                count = documentCount,
                onClick = { onSelect(FileType.DOCUMENT, documentCount) }
            )

            Spacer(modifier = Modifier.width(20.dp))
        }
        // This adds a trailing 20dp gap below the second row.
        Spacer(modifier = Modifier.size(20.dp))
    }
}
