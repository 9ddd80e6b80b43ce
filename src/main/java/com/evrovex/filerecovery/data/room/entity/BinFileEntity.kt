package com.evrovex.filerecovery.data.room.entity

import java.time.Duration
import java.time.OffsetDateTime

/**
 * A row of t_bin_file: a recovered file, at path before recovery and at binPath in the recycle bin.
 * duration is stored as milliseconds and the two dates as ISO offset text (see BinFileDao).
 */
data class BinFileEntity(
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val extension: String,
    @JvmField val size: Long,
    @JvmField val lastModified: Long,
    @JvmField val mimeType: String,
    @JvmField val mimeMainType: String,
    @JvmField val mimeSubType: String,
    @JvmField val duration: Duration,
    @JvmField val binPath: String,
    @JvmField val modifiedAt: OffsetDateTime,
    @JvmField val createdAt: OffsetDateTime,
)
