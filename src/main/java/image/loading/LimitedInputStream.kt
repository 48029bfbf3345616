/*
 * Wraps an input stream and passes read, skip and close straight through. available() reports a
 * counter instead of asking the wrapped stream.
 */
package image.loading

import java.io.InputStream

internal class LimitedInputStream(
    private val wrapped: InputStream
) : InputStream() {

    /**
     * Never decreases gradually; it only drops to 0 once any read returns -1. Until then,
     * available() reports this starting value no matter how much was read.
     */
    private var remaining = 1073741824

    override fun available() = remaining
    override fun close() = wrapped.close()

    override fun read(): Int {
        val value = wrapped.read()
        if (value == -1) remaining = 0 // 明确流结束
        return value
    }

    override fun read(buffer: ByteArray): Int {
        val result = wrapped.read(buffer)
        if (result == -1) remaining = 0 // 明确流结束
        return result
    }

    override fun read(buffer: ByteArray, off: Int, len: Int): Int {
        val result = wrapped.read(buffer, off, len)
        if (result == -1) remaining = 0 // 明确流结束
        return result
    }

    override fun skip(n: Long) = wrapped.skip(n)
}
