/*
 * Holds one vault file's metadata for the list; checked is the only mutable field, so it can
 * change without copying.
 */
package app.vault.list

import java.time.Duration
import java.time.OffsetDateTime

data class VaultFileModel(
    val vaultPath: String,
    val name: String,
    val extension: String,
    val size: Long,
    val lastModified: Long,
    val mimeType: String,
    val mimeMainType: String,
    val mimeSubType: String,
    val duration: Duration,
    val modifiedAt: OffsetDateTime,
    val createdAt: OffsetDateTime,
    var checked: Boolean
)
