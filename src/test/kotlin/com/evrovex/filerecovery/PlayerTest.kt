/*
 * Opens PlayerActivity the way the file lists do and checks which viewer each MIME main type gets:
 * an image viewer, a StyledPlayerView for video and audio, and a hand-off to another app for a
 * PDF. open builds and sets up the activity with Robolectric, then polls the main looper inside
 * the Compose clock's waitUntil until a per-test condition holds. Each test therefore starts only
 * once the screen has content. playerView walks the window's view tree to find the player, because
 * the player is an Android View and not a Compose node.
 */
package com.evrovex.filerecovery

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.storage.FileUris
import com.evrovex.filerecovery.activity.PlayerActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AppTestRunner::class)
class PlayerTest {
    /**
     * An empty rule sets no content itself; it only reads the Compose hierarchy that the activity
     * built by Robolectric puts on screen.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read from resources on each access, so the label matches whatever the current locale
     * resolves to.
     */
    private val open get() = app.getString(R.string.player_open_with)

    /**
     * Writes size zero bytes, 16 by default, into app-private storage; the details test relies on
     * that length.
     */
    private fun file(name: String, size: Int = 16) = File(app.filesDir, name).apply { writeBytes(ByteArray(size)) }

    /** Starts the player as the lists do: the file's path and its MIME main type as extras. */
    private fun open(file: File, mimeMainType: String, shown: (PlayerActivity) -> Boolean = { compose.onAllNodes(hasText(file.name)).fetchSemanticsNodes().isNotEmpty() }): ActivityController<PlayerActivity> {
        // The extra keys must match the ones PlayerActivity reads. By default the wait ends once
        // the file's name appears in the Compose tree.
        val intent = Intent(app, PlayerActivity::class.java)
            .putExtra("extra_filePath", file.path)
            .putExtra("extra_mimeMainType", mimeMainType)
        // setup() moves the activity through create, start and resume before the wait begins.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // The file's details load on the IO dispatcher before anything is shown (Tika's first start is slow).
        compose.waitUntil(30_000) {
            // Idling the paused main looper on every poll lets results posted from the IO work
            // run; without it the condition would never turn true.
            shadowOf(Looper.getMainLooper()).idle()
            shown(controller.get())
        }
        return controller
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null when nothing in the subtree matches.
     */
    private fun View.find(predicate: (View) -> Boolean): View? =
        if (predicate(this)) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(predicate) } }

    private fun playerView(activity: PlayerActivity) = activity.window.decorView.find { it is StyledPlayerView } as StyledPlayerView?

    @Test fun anImageOpensInTheImageViewer() {
        val activity = open(file("photo.png"), "image").get()
        compose.onNodeWithText("photo.png").assertIsDisplayed()
        // An image gets no Open with button and no player view.
        assertTrue(compose.onAllNodes(hasText(open)).fetchSemanticsNodes().isEmpty())
        assertNull(playerView(activity))
        // A tap on the image hides its bar.
        compose.onNodeWithText("photo.png").performClick()
        // Past the double-tap timeout and the fade.
        compose.mainClock.advanceTimeBy(1_000)
        // The file name was the bar's title, so its absence shows the bar is gone.
        assertTrue(compose.onAllNodes(hasText("photo.png")).fetchSemanticsNodes().isEmpty())
    }

    @Test fun aVideoIsPlayedFromItsFile() {
        val video = file("clip.mp4")
        // Waits for a media item on the player, since the name appearing on screen doesn't mean
        // the item is set yet.
        val activity = open(video, "video") { playerView(it)?.player?.currentMediaItem != null }.get()
        // The item's URI is the raw file path parsed as a URI, not a content URI.
        assertEquals(Uri.parse(video.path), playerView(activity)!!.player!!.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test fun aPdfIsOpenedWithAnotherAppThroughAContentUri() {
        val pdf = file("report.pdf")
        open(pdf, "application")
        // Robolectric records started activities instead of launching them, so nextStartedActivity
        // is the intent from this tap.
        compose.onNodeWithText(open).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("content", started.data!!.scheme)
        // The URI must equal the one FileUris builds for the same file, and the type is the full
        // application/pdf, although the activity was given only the main type application.
        assertEquals(FileUris.uriFor(app, pdf), started.data)
        assertEquals("application/pdf", started.type)
    }

    @Test fun theDetailsDialogShowsThePathAndSize() {
        val doc = file("notes.txt", size = 2048)
        open(doc, "text")
        compose.onNodeWithContentDescription(app.getString(R.string.details)).performClick()
        compose.onNodeWithText(doc.path).assertIsDisplayed()
        // 2048 bytes shows as 2.00KB: the size is divided by 1024 and printed with two decimals.
        compose.onNodeWithText("2.00KB").assertIsDisplayed()
    }

    @Test fun leavingFinishesThePlayerWhenNoAdShows() {
        // Waits only for the player view, not for a media item, because back is pressed straight
        // away.
        val activity = open(file("song.mp3"), "audio") { playerView(it) != null }.get()
        activity.onBackPressedDispatcher.onBackPressed()
        // Back goes through the dispatcher; with no ad shown, the activity must be finishing
        // within ten seconds of looper idling.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.isFinishing
        }
    }
}
