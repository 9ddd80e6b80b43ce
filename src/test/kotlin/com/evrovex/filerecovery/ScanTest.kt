/*
 * Drives the miner: scanning external storage for media, listing what was found and recovering
 * chosen files into the recycle bin. setUp grants the all-files permission and seeds five small
 * files in shared folders. scanned() gets MinerHomeViewModel from the rule's activity, starts a
 * scan and polls the main looper until the state reaches DONE. MinerListScreen and
 * MediaSaveViewModel take over that scanned view model, so the scan has to finish before they are
 * used. Results are checked in view model state, on screen, on disk and in the bin store.
 */
package com.evrovex.filerecovery

import ads.nativead.GroupBy
import ads.nativead.SortOrder
import android.app.Application
import android.os.Environment
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.core.AppRegistry
import app.media.filter.MediaSaveViewModel
import app.media.filter.MinerListScreen
import app.media.picker.MinerContainer
import app.media.picker.MinerHomeViewModel
import app.media.picker.MinerState
import app.model.FileType
import app.storage.FileDirectories
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 4 to 6: scan external storage, list what was found, recover it into the recycle bin. */
@RunWith(AppTestRunner::class)
class ScanTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read on each access, so it follows whatever external storage directory Robolectric reports.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    @Before fun setUp() {
        // Granted on the shadow application before any scan runs, because the scan reads shared
        // storage.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        // Small files with the headers Tika detects: two images, a video, an audio file, a text.
        put("DCIM/b.jpg", bytes(0xFF, 0xD8, 0xFF, 0xE0, 0x00, 0x10) + "JFIF".toByteArray() + ByteArray(10))
        put("DCIM/a.png", bytes(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A) + ByteArray(100))
        put("Movies/c.mp4", bytes(0, 0, 0, 0x18) + "ftypmp42".toByteArray() + bytes(0, 0, 0, 0) + "mp42isom".toByteArray())
        put("Music/d.mp3", "ID3".toByteArray() + bytes(3, 0, 0, 0, 0, 0) + ByteArray(20))
        put("Documents/e.txt", "shopping list\n".toByteArray())
    }

    /**
     * Turns ints into bytes so values above 127 can be written without casts; toByte keeps the low
     * eight bits.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /**
     * Parent folders are created first, and an existing file is overwritten.
     */
    private fun put(path: String, content: ByteArray) =
        File(storage, path).apply { parentFile!!.mkdirs(); writeBytes(content) }

    /** Runs the main looper until [done] holds, for at most [millis]. */
    private fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // The loop simply stops at the deadline, and the final assertTrue fails if done still
        // doesn't hold.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * A provider on the rule's activity returns the same view model on every call, so
     * MinerContainer and the test share one scan.
     */
    private fun homeViewModel() = ViewModelProvider(compose.activity)[MinerHomeViewModel::class.java]

    private fun scanned(): MinerHomeViewModel = homeViewModel().apply {
        scanIfNecessary()
        idleUntil { minerState.value == MinerState.DONE }
    }

    private fun Set<app.media.model.MediaFile>.names() = map { it.name }.toSet()

    @Test fun aScanFromMinerHomeFindsEachCategoryAndShowsTheCounts() {
        compose.setContent { MinerContainer() }
        val home = homeViewModel()
        compose.waitUntil(10_000) { home.minerState.value == MinerState.DONE }
        assertEquals(setOf("a.png", "b.jpg"), home.imageFiles.value.names())
        assertEquals(setOf("c.mp4"), home.videoFiles.value.names())
        assertEquals(setOf("d.mp3"), home.audioFiles.value.names())
        assertEquals(setOf("e.txt"), home.documentFiles.value.names())
        // 5 is the total found and 2 the images, while 1 must appear exactly three times, for
        // videos, audio and documents.
        compose.onNodeWithText("5").assertExists()
        compose.onNodeWithText("2").assertExists()
        compose.onAllNodesWithText("1").assertCountEquals(3)
    }

    @Test fun filesInTheAppsOwnFoldersAreNotListed() {
        // A copy of a.png in the app's own image folder must not be counted, so the scan still
        // finds only the two originals.
        val exported = File(FileDirectories.getDirectory(app, FileType.IMAGE), "exported.png")
        exported.parentFile!!.mkdirs()
        File(storage, "DCIM/a.png").copyTo(exported)
        assertEquals(setOf("a.png", "b.jpg"), scanned().imageFiles.value.names())
    }

    @Test fun stoppingARunningScanLeavesItStopped() {
        // 400 extra text files give the scan enough work that it is still executing when the stop
        // is sent.
        repeat(400) { put("notes/$it.txt", "note $it\n".toByteArray()) }
        val home = homeViewModel()
        home.scanIfNecessary()
        // Busy-waits on the test thread until the scan reports EXECUTING, so the stop hits a
        // running scan.
        while (home.minerState.value != MinerState.EXECUTING) Thread.sleep(1)
        home.stopScanning()
        // Joins the job so the state is read after the scan has ended, not while it is winding
        // down.
        runBlocking { home.scanJob!!.join() }
        assertEquals(MinerState.STOP, home.minerState.value)
    }

    @Test fun recoveringTwoImagesCopiesThemIntoTheBinAndOpensTheResult() {
        scanned()
        var resultOpened = false
        compose.setContent {
            // The list reads the view model the scan filled, through the same activity.
            MinerListScreen(compose.activity, FileType.IMAGE, onBack = {}, onPlayer = {}, onRecoverResult = { resultOpened = true })
        }
        // Items are found by a content description equal to the file name; each tap selects one,
        // and the button shows the count.
        compose.onNodeWithContentDescription("a.png").performClick()
        compose.onNodeWithContentDescription("b.jpg").performClick()
        compose.onNodeWithText("Recover (2)").performClick()
        // The interstitial's countdown runs first (the ad itself is refused off the Play Store).
        idleUntil(15_000) { resultOpened }
        val bin = FileDirectories.binDirectory(app, FileType.IMAGE)
        // The image bin folder holds the copies under their original names.
        assertEquals(setOf("a.png", "b.jpg"), bin.list()!!.toSet())
        val rows = runBlocking { AppRegistry.binFileStore.observeFiles(listOf("image")).first() }
        // Each row links an original path to its bin copy.
        assertEquals(setOf(File(storage, "DCIM/a.png").path to File(bin, "a.png").path, File(storage, "DCIM/b.jpg").path to File(bin, "b.jpg").path),
            rows.map { it.path to it.binPath }.toSet())
    }

    @Test fun selectedFilesAFilterHidesLeaveTheRecoverCount() {
        // 2 shl 20 is 2,097,152 bytes of padding, so big.png is far larger than a.png. The test
        // expects the medium size filter to drop the count to 1, so the count follows only the
        // selected files still shown.
        put("DCIM/big.png", bytes(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A) + ByteArray(2 shl 20))
        scanned()
        compose.setContent { MinerListScreen(compose.activity, FileType.IMAGE, onBack = {}, onPlayer = {}, onRecoverResult = {}) }
        compose.onNodeWithContentDescription("a.png").performClick()
        compose.onNodeWithContentDescription("big.png").performClick()
        compose.onNodeWithText("Recover (2)").assertExists()
        compose.onNodeWithText(app.getString(R.string.filter_size_medium)).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Recover (1)").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun theListsGroupAndSortChangeItsOrder() {
        // Built directly on the scanned home view model, not through a provider.
        val list = MediaSaveViewModel(FileType.IMAGE, scanned())
        fun orderAfter(group: GroupBy, order: SortOrder): List<Pair<String, List<String>>> {
            // The new order reaches filterState asynchronously, so the poll waits for the chosen
            // group, the direction and a non-empty map.
            runBlocking { list.saveSortBy(group, order) }
            idleUntil { list.filterState.value.let { it.groupBy == group && it.orderDirection == order && it.mediaMap.isNotEmpty() } }
            return list.filterState.value.mediaMap.map { (key, files) -> key to files.map { it.name } }
        }
        // Grouping by name keys each group by the upper-cased first letter, a.png under A and
        // b.jpg under B; DESC reverses the group order.
        assertEquals(listOf("A" to listOf("a.png"), "B" to listOf("b.jpg")), orderAfter(GroupBy.NAME, SortOrder.ASC))
        assertEquals(listOf("B" to listOf("b.jpg"), "A" to listOf("a.png")), orderAfter(GroupBy.NAME, SortOrder.DESC))
        // Both images fall under < 1MB, and ascending puts b.jpg first because its 6 + 4 + 10 = 20
        // bytes are fewer than a.png's 8 + 100 = 108.
        assertEquals(listOf("< 1MB" to listOf("b.jpg", "a.png")), orderAfter(GroupBy.SIZE, SortOrder.ASC))
    }
}
