/*
 * Walks every file under external storage, detects each file's MIME type with Tika and sorts
 * non-empty matches into the view model's image, video, audio and document flows. The view model's
 * minerState moves to EXECUTING, then to DONE or, on an exception, to ERROR unless stopScanning
 * has already set STOP. Each outcome logs an analytics event carrying the per-category counts and
 * the elapsed minutes. Cancellation is seen only through viewModel.scanJob, checked once per
 * walked entry.
 */
package app.media.picker

import android.os.Bundle
import android.os.Environment
import app.core.AppPreferences
import app.media.model.MediaFile
import app.model.FileType
import app.storage.FileDirectories
import app.storage.FileUris
import mediatype.MimeType
import org.apache.tika.Tika
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

class ScanTask(private val viewModel: MinerHomeViewModel) {

    suspend fun run() {
        val scanStartDate = Date()
        try {
            AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_home_screen_scan_on_start")
            viewModel.minerState.value = MinerState.EXECUTING

            // Clearing the sets first means a repeated scan does not add to the results of the
            // previous one.
            viewModel.imageFiles.value = setOf()
            viewModel.videoFiles.value = setOf()
            viewModel.audioFiles.value = setOf()
            viewModel.documentFiles.value = setOf()

            // Collects the directories of every FileType; files under any of them are later
            // dropped by path prefix.
            val unwantedDirectories =
                FileType.values().map { FileDirectories.directoriesFor(viewModel.application, it) }.flatten()
            val tika = Tika()
            File(Environment.getExternalStorageDirectory().path)
                .walkTopDown()
                .map {
                    // The walk is a lazy sequence, so this check runs once per entry, and throwing
                    // leaves the walk at once for the catch block. scanJob can still be null if
                    // this coroutine starts before scanIfNecessary assigns it.
                    if (viewModel.scanJob != null && viewModel.scanJob!!.isCancelled) {
                        throw Exception("The user manual stop the scan job!")
                    }
                    it
                }
                .filter {
                    // include only non-empty files
                    it.isFile && it.length() != 0L
                }
                .map {
                    val mimeType = try {
                        tika.detect(it)
                    } catch (e: Throwable) {
                        "N/A"
                    }
                    val file = it
                    MediaFile(
                        path = file.path,
                        name = file.name,
                        extension = file.extension,
                        size = file.length(),
                        lastModified = file.lastModified(),
                        mimeType = mimeType,
                        type = mimeType.split("/")[0],
                        subType = mimeType.split("/")[1],
                    ).apply {
                        // Only video and audio files get a content URI.
                        if (type == "video" || type == "audio") {
                            uri = FileUris.uriFor(viewModel.application, file)
                        }
                    }
                }
                .filter {
                    // skip files inside the excluded directories
                    unwantedDirectories.none { dir -> it.path.startsWith(dir.path) }
                }
                .filter { media -> MimeType.values().any { it.name.lowercase() == media.type } }
                .forEach {
                    // Each += builds a new set and assigns it, so the flow emits once per added
                    // file and the screen updates while the scan runs.
                    when (it.type) {
                        "IMAGE".lowercase() -> {
                            viewModel.imageFiles.value += it
                        }
                        "VIDEO".lowercase() -> {
                            viewModel.videoFiles.value += it
                        }
                        "AUDIO".lowercase() -> {
                            viewModel.audioFiles.value += it
                        }
                        "TEXT".lowercase(), "APPLICATION".lowercase() -> {
                            viewModel.documentFiles.value += it
                        }
                    }
                }

            viewModel.minerState.value = MinerState.DONE
            // Whole minutes, truncated: a 119-second scan records 1.
            val duration = TimeUnit.MILLISECONDS.toMinutes(Date().time - scanStartDate.time)
            AppPreferences.getFirebaseAnalytics().logEvent(Bundle().apply {
                putString("param1", sizes())
                putLong("param2", duration)
            }, "d_miner_home_screen_scan_on_done")
        } catch (e: Exception) {
            val duration = TimeUnit.MILLISECONDS.toMinutes(Date().time - scanStartDate.time)
            e.toString()
            // stopScanning sets STOP before cancelling, so a manual stop is logged as a stop and
            // leaves the state at STOP.
            if (viewModel.minerState.value == MinerState.STOP) {
                AppPreferences.getFirebaseAnalytics().logEvent(Bundle().apply {
                    putString("param1", sizes())
                    putLong("param2", duration)
                }, "d_miner_home_screen_scan_on_stop")
            } else {
                viewModel.minerState.value = MinerState.ERROR
                val message = e.message ?: "blank"
                AppPreferences.getFirebaseAnalytics().logEvent(Bundle().apply {
                    putString("param1", sizes())
                    putLong("param2", duration)
                    // The message is cut to at most 100 characters.
                    putString("param3", message.substring(0, min(message.length, 100)))
                }, "d_miner_home_screen_scan_on_error")
            }
            e.printStackTrace()
        }
    }

    /**
     * Counts in the order image, video, audio, document joined by underscores, for example
     * "12_3_0_5".
     */
    private fun sizes() =
        "${viewModel.imageFiles.value.size}_${viewModel.videoFiles.value.size}_${viewModel.audioFiles.value.size}_${viewModel.documentFiles.value.size}"
}
