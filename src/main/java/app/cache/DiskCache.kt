package app.cache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCache(
    maxSize: Long,
    taskRunner: B8.b_2,
    fileSystem: a9.v_2,
    directory: Path
) : Cache {
    override val fileSystem: FileSystem = fileSystem
    private val cache: DiskLruCache = DiskLruCache(maxSize, taskRunner, fileSystem, directory)

    // Entries are stored under the hex SHA-256 digest of the UTF-8 key.
    override fun edit(key: String): Cache.Editor? {
        // Null when cache.edit yields no editor for the hashed key.
        return cache.edit(key.encodeUtf8().sha256().hex())?.let { diskLruCacheEditor ->
            CacheEditor(diskLruCacheEditor)
        }
    }

    override fun get(key: String): Cache.Snapshot? {
        return cache.get(key.encodeUtf8().sha256().hex())?.let { diskLruCacheSnapshot ->
            CacheSnapshot(diskLruCacheSnapshot)
        }
    }

    private inner class CacheEditor(private val entry: DiskLruCache.Editor) : Cache.Editor {
        override fun abort() {
            entry.complete(false)
        }

        override fun commit(): Cache.Snapshot? {
            val diskLruCacheSnapshot: DiskLruCache.Snapshot?;
            synchronized(cache) {
                entry.complete(true)
                // Completing and re-reading happen inside one lock on cache; the result is null
                // when cache.get finds nothing for the key.
                diskLruCacheSnapshot = cache.get(entry.entry.key)
            }

            return diskLruCacheSnapshot?.let { diskLruCacheSnapshot -> CacheSnapshot(diskLruCacheSnapshot) };
        }

        override fun newData(): Path {
            // Index 1 is data and index 0 metadata, matching cleanFiles in CacheSnapshot.
            return entry.file(1)
        }

        override fun newMetadata(): Path {
            return entry.file(0)
        }
    }


    private inner class CacheSnapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override fun edit(): Cache.Editor? {
            val diskLruCacheEditor: DiskLruCache.Editor?;
            synchronized(cache) {
                // Closes this snapshot, then opens an editor for the same key within one lock on
                // cache; null when cache.edit returns null.
                snapshot.close()
                diskLruCacheEditor = cache.edit(snapshot.entry.key)
            }


            return diskLruCacheEditor?.let { diskLruCacheEditor -> CacheEditor(diskLruCacheEditor) }
        }

        override fun close() {
            snapshot.close()
        }

        override val data: Path
            get() {
                // Paths are refused once the snapshot is closed; check throws
                // IllegalStateException.
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[1]
            }
        override val metadata: Path
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[0]
            }
    }
}
