package oh1

import java.io.IOException

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class e_2(
    delegate: Source,
    val b: Long,
    val c: Boolean,
) : ForwardingSource(delegate) {
    /** Bytes seen so far. This will be greater than [b] if too many bytes are received. */
    var d = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val requestedByteCount = when {
            // Already past the expected length: request nothing more.
            d > b -> {
                0L
            }

            // Without c, the read is not capped; an overrun is detected only after the bytes
            // arrive.
            !c -> {
                byteCount
            }

            // Exactly b bytes have been read, so end of stream is reported without reading.
            b - d == 0L -> {
                return -1L
            }

            else -> {
                minOf(byteCount, b - d)
            }
        }

        // A result of -1 means end of stream and is not added to d.
        val delegateRead = super.read(sink, requestedByteCount)
        if (delegateRead != -1L) {
            d += delegateRead
        }

        // Throws when the source ends short of b bytes or runs past it.
        if ((d < b && delegateRead == -1L) || d > b) {
            // Trim the sink so it keeps no bytes past the expected length.

            if (delegateRead > 0L && d > b) {
                // Example: a sink of 10 bytes with d = 105 and b = 100 keeps 5 bytes.
                val prefixByteCount = sink.size - (d - b)
                val prefix = Buffer()
                prefix.writeAll(sink)
                sink.write(prefix, prefixByteCount)
                prefix.clear()
            }

            throw IOException("expected $b bytes but got $d")
        }

        return delegateRead
    }

}
