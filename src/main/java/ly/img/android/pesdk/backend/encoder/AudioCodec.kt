/*
 * Wraps the encoder that MediaUtils.Audio.configureMatchingEncoderFor builds from a MediaFormat
 * and passes each call straight to it. Callers drive it through the usual codec order: start,
 * queue input and dequeue and release output buffers, signal end of input, then stop and release.
 */
package ly.img.android.pesdk.backend.encoder

import android.media.MediaCodec
import android.media.MediaFormat
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.utils.MediaUtils

class AudioCodec(val format: MediaFormat) {
    val native = MediaUtils.Audio.configureMatchingEncoderFor(format)

    /**
     * When the source gives no format info, an empty MediaFormat is passed on to the encoder
     * configuration.
     */
    constructor(source: AudioSource) : this(
        source.fetchFormatInfo()?.native ?: MediaFormat()
    )

    fun dequeueInputBuffer(timeoutUs: Long): Int {
        return native.dequeueInputBuffer(timeoutUs)
    }

    fun dequeueOutputBuffer(info: MediaCodec.BufferInfo, timeoutUs: Long): Int {
        return native.dequeueOutputBuffer(info, timeoutUs)
    }

    fun queueInputBuffer(
        index: Int,
        offset: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int
    ) {
        native.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    fun release() {
        native.release()
    }

    fun releaseOutputBuffer(index: Int, render: Boolean) {
        native.releaseOutputBuffer(index, render)
    }

    fun signalEndOfInputStream() {
        native.signalEndOfInputStream()
    }

    fun start() {
        native.start()
    }

    fun stop() {
        native.stop()
    }
}
