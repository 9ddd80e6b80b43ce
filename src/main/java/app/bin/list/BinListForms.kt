package app.bin.list

import ads.nativead.findActivity
import android.app.Activity
import android.content.Context
import com.evrovex.filerecovery.data.room.entity.BinFileEntity
import dao.BinFileDaoBase
import kotlinx.coroutines.flow.Flow
import store.BinFileStore

/* The forms the bin list's code calls shared things by; each hands on to the shared one. */

/** The bin code's name for the store's observeFiles: the rows of these MIME main types. */
fun BinFileStore.observeBinFiles(mainTypes: List<String>): Flow<List<BinFileEntity>> = observeFiles(mainTypes)

/** The bin code's name for the table's deleteByPaths: removes the rows of these original paths. */
suspend fun BinFileDaoBase.deleteFiles(paths: List<String>): Int = deleteByPaths(paths)

/** The list screen's name for the state's binFiles. */
val BinListState.models: List<RecycledFile> get() = binFiles

/** ShowAdCoroutine's form of ads.nativead's Context.findActivity. */
internal fun findActivity(context: Context): Activity = context.findActivity()
