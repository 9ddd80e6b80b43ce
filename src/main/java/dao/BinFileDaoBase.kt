/*
 * AppDatabase.binFileDao returns this set of queries; the writes and the count suspend, while the
 * per-type listing is a Flow.
 */
package dao

import com.evrovex.filerecovery.data.room.entity.BinFileEntity
import kotlinx.coroutines.flow.Flow

/** The t_bin_file queries; app.media.dao.BinFileDao implements them. */
abstract class BinFileDaoBase {
    abstract suspend fun insert(entity: BinFileEntity): Long
    abstract suspend fun deleteByPaths(paths: List<String>): Int
    abstract suspend fun countByPath(path: String): Int
    /**
     * This one does not suspend: callers collect the Flow.
     */
    abstract fun observeByMainTypes(mainTypes: List<String>): Flow<List<BinFileEntity>>
}
