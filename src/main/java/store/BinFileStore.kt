package store

import com.evrovex.filerecovery.data.room.entity.BinFileEntity
import dao.BinFileDaoBase
import dao.CacheDao
import kotlinx.coroutines.flow.Flow

/** The recycle bin's files (t_bin_file), as the bin screens read and change them. */
class BinFileStore(val dao: BinFileDaoBase, cacheDao: CacheDao) {
    /** Files whose MIME main type ("image", "video", ...) is one of mainTypes, newest first. */
    fun observeFiles(mainTypes: List<String>): Flow<List<BinFileEntity>> = dao.observeByMainTypes(mainTypes)
}
