/*
 * Defines the light and dark Material 3 colour schemes that AppTheme chooses between, plus shared
 * text styles and the category and scan-ring colours.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only these roles are set; every other role keeps lightColorScheme's default.
 */
private val LightColors = lightColorScheme(
    primary = Color(0xFF1E63D6),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD8E2FF),
    secondary = Color(0xFF4F8DF5),
    tertiaryContainer = Color(0xFF2E9E5B),
    background = Color(0xFFF6F7FB),
    surfaceVariant = Color(0xFFE6E9F2),
)

/**
 * The same roles as LightColors, with lighter accents on dark backgrounds.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFFAEC6FF),
    onPrimary = Color(0xFF0F1D3A),
    primaryContainer = Color(0xFF2B4A86),
    secondary = Color(0xFF7FA8F7),
    tertiaryContainer = Color(0xFF4CC37E),
    background = Color(0xFF12141A),
    surfaceVariant = Color(0xFF2A2E38),
)

/** The app's Material 3 theme, light or dark. */
@Composable
fun AppTheme(useDarkMode: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // useDarkMode defaults to the system setting, so callers pass it only to force one scheme.
    MaterialTheme(colorScheme = if (useDarkMode) DarkColors else LightColors, content = content)
}

/** The app's one font family. */
val appFontFamily: FontFamily = FontFamily.Default

/**
 * Both styles share appFontFamily and differ only in weight and size.
 */
object ThemeTokens {
    val fontFamily: FontFamily = appFontFamily
    val primaryStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Bold, fontSize = 22.sp)
    val secondaryStyle = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Normal, fontSize = 15.sp)
}

/** The colours of the scan rings' segments and of the four category cards. */
object ArcColors {
    val imageCardColor = Color(0xFF3D8BFD)
    val videoCardColor = Color(0xFFF0643C)
    val audioCardColor = Color(0xFF8E5CF5)
    val documentCardColor = Color(0xFF2DB37A)
    /**
     * The first three segments reuse the video, audio and image card colours, so changing a card
     * colour recolours its segment too; the fourth has its own.
     */
    val firstSegmentColor = videoCardColor
    val secondSegmentColor = audioCardColor
    val thirdSegmentColor = imageCardColor
    val fourthSegmentColor = Color(0xFFF5B731)
}
