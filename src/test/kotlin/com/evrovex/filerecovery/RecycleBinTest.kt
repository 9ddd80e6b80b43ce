/*
 * Exercises the recycle bin screens against the real bin store. Each test seeds files with
 * recovered(), which writes a copy into the bin folder together with a matching row, then sets
 * Compose content and polls with until(). setUp first deletes every row of the five main types, so
 * rows from earlier tests don't leak into counts or lists. The rule runs on a
 * StandardTestDispatcher, so frames advance only when until() steps the clock, while results from
 * IO arrive through the main looper. Outcomes are checked on screen, on disk and in the store via
 * binPaths().
 */
package com.evrovex.filerecovery

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.StateRestorationTester
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.bin.list.BinInMainTab
import app.core.AppRegistry
import app.model.FileType
import app.navigation.BinListItemClickHandler
import app.result.showMenuScreen
import app.storage.FileDirectories
import com.evrovex.filerecovery.data.room.entity.BinFileEntity
import java.io.File
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.bin.home.BinHomeScreen

/** Jobs 7 and 8: the recycle bin's home, list and result screens over files recovered into the bin. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp") // room for a whole list
class RecycleBinTest {
    // Compositions queued on the test clock, so a list loaded on an IO thread recomposes on the main thread.
    @OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
    @get:Rule val compose = createComposeRule(StandardTestDispatcher())
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * These are the main types the store is queried with; a row of any other main type would be
     * neither cleared nor listed.
     */
    private val allMainTypes = listOf("image", "video", "audio", "text", "application")

    @Before fun setUp() {
        runBlocking {
            // Takes a single snapshot of the observed rows and deletes them by their original
            // path.
            val rows = AppRegistry.binFileStore.observeFiles(allMainTypes).first()
            AppRegistry.binFileStore.dao.deleteByPaths(rows.map { it.path })
        }
    }

    /** A file the recover step has put into the bin: its copy in the bin folder and its t_bin_file row. */
    private fun recovered(type: FileType, name: String, mimeType: String, size: Long, day: Int): File {
        // The copy's content is its own name, so tests can tell files apart by reading them back.
        val copy = File(FileDirectories.binDirectory(app, type).apply { mkdirs() }, name)
        copy.writeText(name)
        // Noon UTC on the given day of the month becomes the recycle time, giving one date group
        // per day. The other timestamp grows by 1000 per day, so later days are also later there.
        val recycledAt = OffsetDateTime.of(2024, 3, day, 12, 0, 0, 0, ZoneOffset.UTC)
        runBlocking {
            // The original path is /sdcard/Download/<name>, and the extension is cut from the
            // name. Main type and subtype are cut from the MIME type, so image/jpeg gives image
            // and jpeg. The bin path points at the copy.
            AppRegistry.binFileStore.dao.insert(BinFileEntity("/sdcard/Download/$name", name, name.substringAfterLast('.'),
                size, 1_700_000_000_000 + day * 1000L, mimeType, mimeType.substringBefore('/'), mimeType.substringAfter('/'),
                Duration.ZERO, copy.path, recycledAt, recycledAt))
        }
        return copy
    }

    /**
     * The original paths of all current bin rows, in the order the store returns them.
     */
    private fun binPaths() = runBlocking { AppRegistry.binFileStore.observeFiles(allMainTypes).first().map { it.path } }

    /** Lets the Compose frames, the main looper and the IO work run until [done] holds, for at most ten seconds. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Checked before every step, so a condition that never holds fails with timed out
            // instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each round runs one frame on the test clock, idles Compose and the main looper, then
            // sleeps briefly in real time so IO threads can make progress.
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun exists(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * The vertical position within the root, used to check the order of rows on screen.
     */
    private fun top(node: SemanticsNodeInteraction) = node.fetchSemanticsNode().positionInRoot.y

    /**
     * The toggleable node inside the row that carries the file's name; tapping it selects that
     * file.
     */
    private fun switchOf(name: String) = compose.onNode(isToggleable() and hasAnyAncestor(hasText(name)))

    @Test fun binHomeShowsTheCountOfEachCategory() {
        recovered(FileType.IMAGE, "a.jpg", "image/jpeg", 10, 1)
        recovered(FileType.IMAGE, "b.png", "image/png", 10, 1)
        recovered(FileType.VIDEO, "c.mp4", "video/mp4", 10, 1)
        recovered(FileType.DOCUMENT, "d.txt", "text/plain", 10, 1)
        recovered(FileType.DOCUMENT, "e.pdf", "application/pdf", 10, 1)
        recovered(FileType.DOCUMENT, "f.zip", "application/zip", 10, 1)
        compose.setContent { BinHomeScreen() }
        // 3 appears only once the Documents count has loaded, so waiting on it means the counts
        // are on screen.
        until { exists("3") }
        compose.onNode(hasText("Photos") and hasText("2")).assertExists()
        compose.onNode(hasText("Videos") and hasText("1")).assertExists()
        // A category with no rows still shows 0.
        compose.onNode(hasText("Audio") and hasText("0")).assertExists()
        // Documents counts text and application rows together, so d.txt, e.pdf and f.zip give 3.
        compose.onNode(hasText("Documents") and hasText("3")).assertExists()
    }

    @Test fun aTapOnBinHomeWaitsForTheAdThenOpensTheCategory() {
        recovered(FileType.VIDEO, "c.mp4", "video/mp4", 10, 1)
        var opened: FileType? = null
        compose.setContent { BinHomeScreen(onMenuSelected = { opened = it }) }
        until { exists("1") }
        compose.onNode(hasText("Videos") and hasText("1")).performClick()
        // The tap first shows the ad-loading text and does not call onMenuSelected; the callback
        // comes only after the wait, with the tapped type.
        compose.onNodeWithText(app.getString(R.string.txt_please_wait_ad_is_loading)).assertExists()
        assertEquals(null, opened)
        until { opened != null }
        assertEquals(FileType.VIDEO, opened)
    }

    @Test fun theListSortsByDateAndBySizeBothWaysAndGroupsAsChosen() {
        recovered(FileType.DOCUMENT, "small.txt", "text/plain", 1_000, 1)
        recovered(FileType.DOCUMENT, "large.pdf", "application/pdf", 50_000_000, 2)
        recovered(FileType.DOCUMENT, "medium.pdf", "application/pdf", 5_000_000, 3)
        // After the type come three callbacks. The middle one handles item clicks and the last
        // receives a FileType when an export finishes, as the later tests use them.
        compose.setContent { BinInMainTab(FileType.DOCUMENT, {}, {}, {}) }
        until { exists("small.txt") && exists("large.pdf") && exists("medium.pdf") }
        // sortBy opens the sort menu and picks the option by partial text. It then waits until the
        // names stand top to bottom in the given order and checks the group headers.
        fun sortBy(choice: String, headers: List<String>, names: List<String>) {
            compose.onNodeWithContentDescription("Sort").performClick()
            compose.onNode(hasText(choice, substring = true)).performClick()
            // zipWithNext pairs neighbours, so every pair rising means strictly top-to-bottom
            // order.
            until { names.map { top(compose.onNodeWithText(it)) }.zipWithNext().all { (a, b) -> a < b } }
            headers.forEach { compose.onNodeWithText(it).assertExists() }
        }
        // By size, 1,000 bytes falls under 1MB, 5,000,000 under 10MB and 50,000,000 at or above
        // 10MB, so each group holds one file.
        sortBy("Size ascending", listOf("< 1MB (1)", "< 10MB (1)", ">= 10MB (1)"), listOf("small.txt", "medium.pdf", "large.pdf"))
        // Descending puts the largest group first.
        sortBy("Size descending", listOf(">= 10MB (1)"), listOf("large.pdf", "medium.pdf", "small.txt"))
        // Date order follows the day passed to recovered(), small 1, large 2 and medium 3, so it
        // differs from the size order.
        sortBy("Date ascending", listOf("2024-03-01 (1)", "2024-03-02 (1)", "2024-03-03 (1)"), listOf("small.txt", "large.pdf", "medium.pdf"))
        sortBy("Date descending", listOf("2024-03-03 (1)"), listOf("medium.pdf", "large.pdf", "small.txt"))
    }

    @Test fun deletePermanentlyRemovesTheFileAndItsRow() {
        val gone = recovered(FileType.AUDIO, "old.mp3", "audio/mpeg", 10, 1)
        val kept = recovered(FileType.AUDIO, "kept.mp3", "audio/mpeg", 10, 2)
        compose.setContent { BinInMainTab(FileType.AUDIO, {}, {}, {}) }
        until { exists("old.mp3") }
        // Selects only old.mp3; Delete then asks for confirmation, which OK accepts.
        switchOf("old.mp3").performClick()
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.onNodeWithText("OK").performClick()
        // Both the bin copy on disk and its row must go, while the other file and its row stay.
        until { !gone.exists() && "/sdcard/Download/old.mp3" !in binPaths() }
        assertTrue(kept.exists())
        assertEquals(listOf("/sdcard/Download/kept.mp3"), binPaths())
    }

    @Test fun exportWritesTheSelectedFilesToTheExportFolderThatBinResultNames() {
        val copy = recovered(FileType.DOCUMENT, "report.pdf", "application/pdf", 10, 1)
        recovered(FileType.DOCUMENT, "draft.txt", "text/plain", 10, 2)
        // Compose state, so setting it from the export callback swaps the list for the result
        // screen within the same composition.
        var result by mutableStateOf<FileType?>(null)
        compose.setContent {
            val type = result
            if (type == null) BinInMainTab(FileType.DOCUMENT, {}, {}) { result = it } else showMenuScreen(type)
        }
        until { exists("report.pdf") }
        switchOf("report.pdf").performClick()
        // The label counts the selected files, and hasClickAction picks the button rather than
        // plain text with the same words.
        compose.onNode(hasText("Restore selected (1)") and hasClickAction()).performClick()
        val folder = FileDirectories.getDirectory(app, FileType.DOCUMENT)
        until { result != null }
        assertEquals(FileType.DOCUMENT, result)
        // The result screen names the export folder through the file_location string formatted
        // with its absolute path.
        until { exists(app.getString(R.string.file_location, folder.absolutePath)) }
        // The exported file holds the bin copy's content. The unselected file is not exported, the
        // exported copy leaves the bin and only the unselected row remains.
        assertEquals("report.pdf", File(folder, "report.pdf").readText())
        assertFalse(File(folder, "draft.txt").exists())
        assertFalse(copy.exists())
        assertEquals(listOf("/sdcard/Download/draft.txt"), binPaths())
    }

    @Test fun aListRecreatedDuringAnExportComesBackWithoutTheLoadingScreen() {
        recovered(FileType.DOCUMENT, "report.pdf", "application/pdf", 10, 1)
        // StateRestorationTester sets the content here, so it can save and restore the list's
        // state as an activity recreation would.
        val restoration = StateRestorationTester(compose)
        restoration.setContent { BinInMainTab(FileType.DOCUMENT, {}, {}, {}) }
        until { exists("report.pdf") }
        switchOf("report.pdf").performClick()
        compose.onNode(hasText("Restore selected (1)") and hasClickAction()).performClick()
        // Recreated while the export waits for the ad's countdown, which the recreation cancels.
        restoration.emulateSavedInstanceStateRestore()
        // The restored list must reach its loaded header, and the header shows a count of 0.
        until { exists("Documents (0)") }
    }

    @Test fun aTapOnAFileOpensItsBinCopyInThePlayerWithItsMimeMainType() {
        val copy = recovered(FileType.DOCUMENT, "notes.txt", "text/plain", 10, 1)
        var launched: Pair<String, String>? = null
        // The handler receives a path and a main type; the path must be the bin copy, not the
        // original path.
        compose.setContent { BinInMainTab(FileType.DOCUMENT, {}, BinListItemClickHandler { path, type -> launched = path to type }, {}) }
        until { exists("notes.txt") }
        compose.onNodeWithText("notes.txt").performClick()
        // text/plain gives the main type text.
        assertEquals(copy.path to "text", launched)
    }
}
