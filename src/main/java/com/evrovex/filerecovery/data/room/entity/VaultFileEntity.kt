package com.evrovex.filerecovery.data.room.entity

import java.time.Duration
import java.time.OffsetDateTime

/**
 * A row of t_vault_file: a file imported into the vault, kept at vaultPath in app storage.
 */
data class VaultFileEntity(
    @JvmField val name: String,
    @JvmField val extension: String,
    @JvmField val size: Long,
    @JvmField val lastModified: Long,
    @JvmField val mimeType: String,
    @JvmField val mimeMainType: String,
    @JvmField val mimeSubType: String,
    @JvmField var duration: Duration,
    @JvmField val vaultPath: String,
    @JvmField val modifiedAt: OffsetDateTime,
    @JvmField val createdAt: OffsetDateTime,
)
