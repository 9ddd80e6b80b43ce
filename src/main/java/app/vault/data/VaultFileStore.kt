package app.vault.data

import com.evrovex.filerecovery.data.room.entity.VaultFileEntity
import dao.CacheDao
import dao.VaultFileDaoBase
import kotlinx.coroutines.flow.Flow

/** The vault's files (t_vault_file), as the vault screens read and change them. */
class VaultFileStore(val dao: VaultFileDaoBase, cacheDao: CacheDao) {
    /** Files whose MIME main type ("image", "video", ...) is one of mainTypes, newest first. */
    fun observeFiles(mainTypes: List<String>): Flow<List<VaultFileEntity>> = dao.observeByMainTypes(mainTypes)
}
