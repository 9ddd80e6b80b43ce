/*
 * Lays out the vault result screen as a scaffold with a close top bar, a card stating where
 * recovered files were saved, and the result list beneath it. VaultScreen builds the restore path
 * from the directory for the given file type plus a "vault" subfolder, and RestoreContent displays
 * that path. VaultScreen passes its onHome callback and the composition's context to
 * ResultListBuilder, whose first row is HomeContent. No state is kept, so the path and every child
 * are rebuilt on each recomposition.
 */
package app.vault

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.nativead.TopBars
import app.R
import app.model.FileType
import app.storage.FileDirectories
import app.theme.appFontFamily
import java.io.File

@Composable
fun HomeContent(onHome: () -> Unit) {
    // The button is tinted with the primary color at 10% alpha, and both resting and pressed
    // elevation are zero so it stays flat. A click forwards straight to onHome, and the label
    // comes from the close string.
    Button(
        onClick = onHome,
        modifier = Modifier
            .padding(30.dp)
            .fillMaxWidth()
            .height(48.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
        ),
    ) {
        Text(
            text = stringResource(R.string.close),
        )
    }
}

@Composable
fun RestoreContent(restoreDir: String) {
    // The card's height is fixed at 200dp whatever the text length. The Box centers the Column,
    // which also fills the card, and SpaceEvenly spreads the three texts and the spacer over that
    // height.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        shape = RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp, vertical = 15.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.warning_files_saved),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = appFontFamily,
                )
                Text(
                    stringResource(R.string.click_arrow_to_go),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = appFontFamily,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // restoreDir fills the placeholder in the string resource, so the user sees the
                // full absolute path.
                Text(
                    stringResource(R.string.title_recovered_files_in, restoreDir),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Composable
fun VaultScreen(
    menuType: FileType,
    onBack: () -> Unit = {},
    onHome: () -> Unit = {},
) {
    val context = LocalContext.current
    // Only the top system-bar inset goes into the content padding, so the bottom bar inset is not
    // added. The padding value `it` also includes the top bar's height.
    Scaffold(
        topBar = {
            TopBars.closeTopBar(onClick = onBack) },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // If getDirectory returns "/storage/x", the path becomes "/storage/x/vault". The path
            // is not remembered, so it is recomputed on every recomposition.
            val restoreDir = File(FileDirectories.getDirectory(context, menuType), "vault").absolutePath

            RestoreContent(restoreDir)
            // The context taken from LocalContext is passed down so the list's store link opens
            // from this screen's context.
            ResultListBuilder(onHome, context)
        }
    }
}
