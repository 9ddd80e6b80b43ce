/*
 * Tests the vault's home counts, import, restore and selection against the real vault store. setUp
 * clears the rows, which are then seeded either by inserting VaultFileEntity rows directly or
 * through import(). import() taps Import, answers the picker request with content URIs whose
 * streams are registered on the shadow content resolver, and waits for two rows. waitFor polls the
 * main looper and Compose until a condition holds. showDocumentsThenResult swaps the list for
 * VaultScreen through remembered state once the list reports a finished restore.
 */
package com.evrovex.filerecovery

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.core.AppRegistry
import app.model.FileType
import app.storage.FileDirectories
import app.storage.FileUris
import app.vault.VaultScreen
import app.vault.list.VaultListScreen
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.evrovex.filerecovery.data.room.entity.VaultFileEntity
import java.io.File
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import menu.MenuScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class VaultTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val vault get() = AppRegistry.vaultFileStore
    /**
     * The main types passed to observeFiles; rows of any other main type are neither cleared by
     * setUp nor returned by rows().
     */
    private val allTypes = listOf("image", "video", "audio", "text", "application")

    @Before fun setUp() {
        // The store is built once per process, so rows of earlier tests are cleared here.
        runBlocking { vault.dao.deleteByVaultPaths(vault.observeFiles(allTypes).first().map { it.vaultPath }) }
    }

    /** Lets the main looper and the background work run until [done] holds, for at most thirty seconds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // Each round idles the looper, then Compose, then sleeps, so results from background
        // threads are posted and drawn; the final assertEquals fails if time ran out.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
        assertEquals(true, done())
    }

    /**
     * A single snapshot of the store's rows across the five main types.
     */
    private fun rows() = runBlocking { vault.observeFiles(allTypes).first() }

    /** Two documents in the vault: files in app storage with their rows. */
    private fun storeTwoDocuments(): List<File> = listOf("notes.txt" to "text", "report.pdf" to "application").map { (name, type) ->
        val file = File(app.filesDir, name).apply { writeText(name) }
        // Each file sits in app-private storage with its own name as content, and its row's vault
        // path is that file.
        runBlocking {
            // The MIME type is <main>/x with subtype x, because the tests look only at the main
            // type.
            vault.dao.insert(VaultFileEntity(name, file.extension, file.length(), file.lastModified(), "$type/x", type, "x",
                Duration.ZERO, file.path, OffsetDateTime.now(), OffsetDateTime.now()))
        }
        file
    }

    private fun showDocuments(onResult: (FileType) -> Unit = {}) = compose.setContent {
        // The second and third arguments are empty callbacks; the last one receives the FileType
        // when a restore finishes.
        VaultListScreen(FileType.DOCUMENT, {}, {}, onResult)
    }

    /** VAULT_LIST, then VAULT_RESULT once the list reports a finished restore. */
    private fun showDocumentsThenResult() = compose.setContent {
        var result by remember { mutableStateOf<FileType?>(null) }
        // result starts as null, so the list shows first; setting it recomposes into VaultScreen
        // for that type.
        result?.let { VaultScreen(it) } ?: VaultListScreen(FileType.DOCUMENT, {}, {}) { result = it }
    }

    @Test fun vaultHomeShowsTheCountsPerCategory() {
        runBlocking {
            // Two image rows, one video, one text and two application rows, so Documents counts
            // text and application together as 3 and Audio shows 0.
            listOf("a" to "image", "b" to "image", "c" to "video", "d" to "text", "e" to "application", "f" to "application").forEach { (name, type) ->
                vault.dao.insert(VaultFileEntity(name, "x", 1, 1, "$type/x", type, "x", Duration.ZERO, "/vault/$name", OffsetDateTime.now(), OffsetDateTime.now()))
            }
        }
        compose.setContent { MenuScreen() }
        // Waits on the Documents count because it combines two main types.
        waitFor { compose.onAllNodes(hasText("Documents") and hasText("3")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Photos") and hasText("2")).assertExists()
        compose.onNode(hasText("Videos") and hasText("1")).assertExists()
        compose.onNode(hasText("Audio") and hasText("0")).assertExists()
    }

    /** Imports [picked] through VAULT_LIST's button and the system's document picker. */
    private fun import(picked: List<File>) {
        showDocuments()
        // useUnmergedTree finds the label even when it is merged into its button's node.
        compose.onNodeWithText("Import", useUnmergedTree = true).performClick()
        val activity = compose.activity
        // The tap must start the picker for a result; Robolectric records the request instead of
        // showing a picker.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        // Picked files go back as content URIs built by FileUris, as a picker returns URIs rather
        // than paths.
        val uris = picked.map { FileUris.uriFor(app, it) }
        // Robolectric's descriptors of provider files can't be closed on this JVM, so the streams are given directly.
        picked.zip(uris).forEach { (file, uri) -> shadowOf(app.contentResolver).registerInputStream(uri, file.inputStream()) }
        val answer = Intent().apply {
            // Two URIs are returned as ClipData, the form of a multi-item pick, so import takes
            // exactly two files.
            clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        }
        // Delivers RESULT_OK with the answer for the same request, which hands the URIs to the
        // screen's result handling.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        waitFor { rows().size == 2 }
    }

    @Test fun importingTwoPickedDocumentsCopiesThemIntoTheVault() {
        import(listOf("notes.txt" to "some notes", "report.pdf" to "%PDF-1.4 report").map { (name, text) ->
            File(Environment.getExternalStorageDirectory(), name).apply { writeText(text) }
        })
        // Each vault file holds the picked file's text, so the content was copied.
        assertEquals(setOf("some notes", "%PDF-1.4 report"), rows().map { File(it.vaultPath).readText() }.toSet())
        // All copies land directly in filesDir; canonicalFile compares the paths after resolving
        // links.
        assertEquals(setOf(app.filesDir.canonicalFile), rows().map { File(it.vaultPath).parentFile!!.canonicalFile }.toSet())
        // The main type follows the picked file: text for notes.txt and application for
        // report.pdf.
        assertEquals(setOf("text", "application"), rows().map { it.mimeMainType }.toSet())
    }

    @Test fun twoPickedDocumentsOfOneNameAreBothKept() {
        import(listOf("Download", "Documents").map { folder ->
            File(Environment.getExternalStorageDirectory(), "$folder/notes.txt").apply { parentFile!!.mkdirs(); writeText(folder) }
        })
        // Two picks both named notes.txt must end as two vault files, told apart by the folder
        // name each was written with.
        assertEquals(setOf("Download", "Documents"), rows().map { File(it.vaultPath).readText() }.toSet())
    }

    @Test fun restoringMovesTheCheckedFilesToTheRestoreFolder() {
        storeTwoDocuments()
        showDocumentsThenResult()
        waitFor { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 2 }
        // Ticks both rows, so the Restore button counts 2.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.onNode(hasText("Restore") and hasText("2")).performClick()

        // Restored files go into a vault subfolder of the document export directory.
        val restoreDir = File(FileDirectories.getDirectory(app, FileType.DOCUMENT), "vault")
        waitFor { compose.onAllNodes(hasText("Restored files are in " + restoreDir.absolutePath)).fetchSemanticsNodes().isNotEmpty() }
        // Both files reach that folder and both rows leave the vault.
        assertEquals(setOf("notes.txt", "report.pdf"), restoreDir.list()!!.toSet())
        assertEquals(0, rows().size)
    }

    @Test fun selectionShowsTheSelectedCount() {
        storeTwoDocuments()
        showDocuments()
        waitFor { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 2 }
        // Nothing is selected at first, so the count starts at 0.
        compose.onNode(hasText("Restore") and hasText("0")).assertExists()
        compose.onAllNodes(isToggleable())[1].performClick()
        waitFor { compose.onAllNodes(hasText("Restore") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
    }
}
