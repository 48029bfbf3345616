// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

/** The description of one decoded chunk (like [android.media.MediaCodec.BufferInfo]). */
interface BufferInfo {
    /** Buffer flags, e.g. [android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM]. */
    var flags: Int

    /** Start of the data in the buffer. */
    var offset: Int

    /** Length of the data in bytes. */
    var size: Int

    /** Presentation time of the chunk in microseconds. */
    var presentationTimeUs: Long
}
