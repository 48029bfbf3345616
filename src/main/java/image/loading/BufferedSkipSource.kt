/*
 * Wraps a source as an m_2 subclass that reads through its own buffer. Each E0 call tops the
 * buffer up via request, searches it for DELIMITER, and copies bytes to the sink up to four past
 * each match. Where the bytes that follow pass a check, it writes three bytes of its own and drops
 * three from the buffer.
 */
package image.loading

import nh1.e_2
import nh1.h_2
import nh1.m_2
import okio.ByteString

internal class BufferedSkipSource(source: h_2) : m_2(source) {
    private val buffer = e_2()

    companion object {
        private val DELIMITER = ByteString.a_2.a("")
    }

    override fun E0(sink: e_2, byteCount: Long): Long {
        request(byteCount)
        // If buffer.b is still 0 after request, a zero-length request gets 0 and any other request
        // gets -1.
        if (buffer.b == 0L) return if (byteCount == 0L) 0 else -1

        var bytesToSkip = 0L
        while (true) {
            var delimiterIndex = -1L
            val delimiter = DELIMITER
            while (true) {
                // Scans from just past the previous candidate for the delimiter's first byte. A
                // candidate is accepted only when the delimiter's length can be requested and the
                // whole delimiter matches there.
                val index = buffer.B(delimiter.a[0], delimiterIndex + 1L, Long.MAX_VALUE)
                delimiterIndex = index
                if (index == -1L) {
                    break
                } else if (request(delimiter.a.size.toLong()) && buffer.I(index, delimiter)) {
                    break
                }
            }
            if (delimiterIndex == -1L) {
                if (bytesToSkip < byteCount) {
                    bytesToSkip += buffer.E0(sink, byteCount - bytesToSkip).coerceAtLeast(0)
                }
                // Returns -1 rather than 0 when nothing was copied; coerceAtLeast(0) keeps a -1
                // from E0 out of the running total.
                return if (bytesToSkip == 0L) -1L else bytesToSkip
            }
            bytesToSkip += buffer.E0(sink, delimiterIndex + 4).coerceAtLeast(0)
            // Bytes 1 and 2 are read as a little-endian number, and byte 4 must be zero. For
            // example, 0x01,0x00 gives 1 and passes, while 0x02,0x00 gives 2 and fails.
            if (request(5L) && buffer.A(4L) == 0.toByte() &&
                (buffer.A(1L).toInt() and 255) + ((buffer.A(2L).toInt() and 255) shl 8) < 2
            ) {
                sink.f0(buffer.A(0L).toInt())
                sink.f0(10)
                sink.f0(0)
                buffer.skip(3L)
            }
        }
    }

    /**
     * True when buffer.b already covers byteCount, or when the parent E0 returns exactly the
     * shortfall; byteCount 5 with b at 2 asks for 3.
     */
    fun request(byteCount: Long): Boolean {
        val needBufferSize = byteCount - buffer.b
        return when {
            needBufferSize < 1 -> true
            super.E0(buffer, needBufferSize) == needBufferSize -> true
            else -> false
        }
    }
}
