/*
 * Catches IOExceptions from the delegate sink and passes each one to onError. It records a
 * failure, after which write drops its data while flush and close still reach the delegate.
 */
package app.cache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

// Reports I/O errors to onError instead of throwing; once a write fails, later writes are discarded.
internal class FaultHidingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    /**
     * Set by a failing close, flush or write and never cleared, so a single failure drops every
     * later write.
     */
    private var failed = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping consumes the bytes from source, so the caller sees them as written even
            // though nothing reaches the delegate.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
