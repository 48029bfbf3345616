/*
 * Wraps image bytes in a ByteBuffer that shares the given array rather than copying it.
 */
package app.image.mapper

import app.image.options.Options
import java.nio.ByteBuffer

class ByteArrayToBufferMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
