// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/** A decoder of one track of a media source (audio or video). */
interface MediaDecoder {

    /** The format of the track as it is read from the container. */
    fun streamingFormat(): MediaFormat

    /** A buffer big enough for one encoded sample. */
    fun createSampleBuffer(): ByteBuffer

    /** Reads the next encoded sample into [buffer] and describes it in [info]. */
    fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo)

    /**
     * Decodes until the next chunk of raw data is ready and hands it to [onFrameReached];
     * returns whether more data may follow.
     */
    fun pullNextRawData(onFrameReached: (BufferInfo, ByteArray) -> Unit): Boolean

    /** Frees the codec and the extractor. */
    fun release()
}
