/*
 * Byte buffer sized at four bytes per pixel, so 2 by 3 pixels gives 24 bytes.
 */
package app.gl

import java.nio.ByteBuffer

class ByteBufferHolder(val width: Int, val height: Int) {
    val buffer = ByteBuffer.wrap(ByteArray(width * height * Int.SIZE_BYTES))
}
