/*
 * Shows a file's icon and name with a button that hands the file to another app. MediaFileRow
 * centers DocumentOpenRow in a Scaffold whose top bar is the caller's slot. The button logs an
 * event, sets AppLifecycleTracker.coldStart and calls openDocument, which rejects APK files with a
 * toast. For any other type, openDocument starts a VIEW intent on a FileProvider URI and logs and
 * toasts on any failure.
 */
package app.media.preview

import app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider

import java.io.File

import app.core.AppPreferences
import app.ads.AppLifecycleTracker
import app.media.model.MediaFile

/** Composable functions for the file open screen */
object FileOpenComposables {
    /** Shows the app icon and the file name, with a button that opens the file in another app */
    @Composable
    fun DocumentOpenRow(
        path: String,
        name: String,
        mimeType: String
    ) {
        // Read during composition so the click lambda, which is not composable, can still use the
        // context later.
        val localContext = LocalContext.current
        // A null content description makes the icon decorative, so accessibility services skip it.
        Image(
            painterResource(R.mipmap.player_file_icon),
            null,
            Modifier.size(96.dp)
        )
        Text(
            name,
            Modifier.padding(30.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The event is logged and coldStart is set before the open is tried, so both happen even
        // when opening fails.
        val onOpenClick = {
            AppPreferences.firebaseAnalytics
                .logEvent(null, "d_player_screen_document_open")
            AppLifecycleTracker.coldStart = true
            openDocument(localContext, path, mimeType)
        }

        // Padding comes before size, so the visible button is 140 by 48 dp with 100 dp of space
        // below it. The container is the primary color at 10% alpha.
        Button(
            onClick = onOpenClick,
            modifier = Modifier.padding(bottom = 100.dp).size(140.dp, 48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
            ),
            elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp),
            content = SharedComposables.buttonContent
        )
    }

    /**
     * Fails without throwing: every error path ends in an analytics event and a long toast instead
     * of an exception.
     */
    private fun openDocument(
        context: Context,
        path: String,
        mimeType: String
    ) {
        // An APK type never reaches startActivity; this branch only reports that it is
        // unsupported.
        when (mimeType) {
            "application/vnd.android.package-archive" -> {
                val bundle = Bundle()
                bundle.putString("param1", path)
                bundle.putString("param2", "REQUEST_INSTALL_PACKAGES permission is required")

                AppPreferences.firebaseAnalytics
                    .logEvent(bundle, "d_app_open_apk_fail")
                Toast.makeText(
                    context,
                    "Open APK file is not supported, REQUEST_INSTALL_PACKAGES permission is required.",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
            else -> try {
                // Any exception here, such as a path the provider does not cover, jumps to the
                // catch block below.
                val uriForFile =
                    FileProvider.getUriForFile(
                        context,
                        "com.example.app.fileProvider",
                        File(path)
                    )
                val intent = Intent("android.intent.action.VIEW").apply {
                    // setFlags replaces all flags, so it must run before addFlags or the added
                    // flags would be lost.
                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Data and type are set together because setting either one alone clears the
                    // other.
                    setDataAndType(uriForFile, mimeType)
                    addFlags(3)
                }

                // If no installed app handles this type, the exception is handled by the catch
                // below.
                context.startActivity(intent)
            } catch (e: Exception) {
                val bundle = Bundle()
                bundle.putString("param1", path)
                bundle.putString("param2", mimeType)
                bundle.putString("param3", "Not application found to resolve")

                AppPreferences.firebaseAnalytics
                    .logEvent(bundle, "d_app_open_document_fail")
                // The MIME type is appended to the message, for example "…file type
                // application/pdf".
                Toast.makeText(context, "No application found to resolve the file type ".plus(mimeType), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Shows a media file in a scaffold, centered, with a button that opens it
     *
     * @param mediaFile Object holding media file details needed for generating the row
     * @param content the top bar of the scaffold
     */
    @Composable
    fun MediaFileRow(
        mediaFile: MediaFile,
        content: @Composable () -> Unit = SharedComposables.plainContent
    ) {
        // Only the top system bar inset is passed to the content, so the column is not padded for
        // the bottom bar.
        Scaffold(
            topBar = content,
            contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
        ) { paddingValues ->
            Column(
                Modifier.fillMaxSize().padding(paddingValues),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DocumentOpenRow(mediaFile.path, mediaFile.name, mediaFile.mimeType)
            }
        }
    }
}

/** The open-with screen in the form mediaViewer calls it: [info]'s row under [topBar]. */
@Composable
fun MediaFileRow(info: MediaFile, topBar: @Composable () -> Unit) = FileOpenComposables.MediaFileRow(info, topBar)
