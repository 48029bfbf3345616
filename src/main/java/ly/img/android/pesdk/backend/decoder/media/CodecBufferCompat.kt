// Stands for the photo editor SDK's pieces InputBufferCompat/OutputBufferCompat.
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodec
import java.nio.ByteBuffer

/** The input buffers of a started [MediaCodec], by index. */
class InputBufferCompat(private val codec: MediaCodec) {
    /** The input buffer [index] (as dequeued), or null when the codec has none there. */
    operator fun get(index: Int): ByteBuffer? = codec.getInputBuffer(index)
}

/** The output buffers of a started [MediaCodec], by index. */
class OutputBufferCompat(private val codec: MediaCodec) {
    /** The output buffer [index] (as dequeued), or null when the codec has none there. */
    operator fun get(index: Int): ByteBuffer? = codec.getOutputBuffer(index)
}
