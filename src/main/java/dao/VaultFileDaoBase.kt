/*
 * AppDatabase.vaultFileDao returns this set of queries; VaultFileStore.observeFiles passes on its
 * Flow query, which MenuViewModel combines once per category.
 */
package dao

import com.evrovex.filerecovery.data.room.entity.VaultFileEntity
import kotlinx.coroutines.flow.Flow

/** The t_vault_file queries; app.media.dao.VaultFileDao implements them. */
abstract class VaultFileDaoBase {
    abstract suspend fun insert(entity: VaultFileEntity): Long
    abstract suspend fun deleteByVaultPaths(vaultPaths: List<String>): Int
    abstract fun observeByMainTypes(mainTypes: List<String>): Flow<List<VaultFileEntity>>
}
