// Stands for the photo editor SDK's piece of the same name (used by
// NativeCompositionVideoEncoder).
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.util.Log
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread

/**
 * Drains the video [codec] (fed through its input surface) into its track of the [muxer] on an
 * own thread. Frames before [startAtNanosecond] or after [endAtNanosecond] (when that is positive)
 * are not written; the written times start at zero.
 */
class NativeCodecEncoder(
    private val muxer: NativeMediaMuxer,
    private val codec: MediaCodec,
    private val startAtNanosecond: Long,
    private val endAtNanosecond: Long
) : CodecEncoder {

    private val bufferInfo = MediaCodec.BufferInfo()
    private var trackIndex = -1

    @Volatile
    private var encoderAskToStop = false

    @Volatile
    private var endOfStreamIsFlushed = false

    private val encodeThread = SingletonReference {
        TerminableThread("Video encoder ${System.nanoTime()}") { drainEncoder(it) }
    }

    init {
        muxer.addEncoder(this)
    }

    private fun drainEncoder(loop: TerminableLoop) {
        while (loop.isAlive && !endOfStreamIsFlushed) {
            when (val status = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_IN_MICROSECONDS)) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    if (encoderAskToStop) {
                        loop.isAlive = false
                    }
                }
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> trackIndex = muxer.addTrack(codec.outputFormat)
                MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    // not expected for an encoder with getOutputBuffer(index)
                    Log.d("Encoder", "video output buffers changed")
                }
                else -> if (status >= 0) {
                    writeOutput(status)
                } else {
                    Log.w("Encoder", "unexpected result from videoEncoder.dequeueOutputBuffer: $status")
                }
            }
        }
    }

    private fun writeOutput(status: Int) {
        val encodedData = codec.getOutputBuffer(status) ?: throw RuntimeException("EncoderOutputBuffer $status was null.")
        val timeInNanoseconds = bufferInfo.presentationTimeUs * 1000L
        val inRange = timeInNanoseconds >= startAtNanosecond && (endAtNanosecond <= 0 || timeInNanoseconds <= endAtNanosecond)
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && bufferInfo.size != 0 && inRange) {
            // The muxer starts only after every track is added; until then the frame waits.
            while (!muxer.muxerStarted && !encoderAskToStop) {
                Thread.sleep(1)
            }
            if (muxer.muxerStarted) {
                encodedData.position(bufferInfo.offset)
                encodedData.limit(bufferInfo.offset + bufferInfo.size)
                bufferInfo.presentationTimeUs = (timeInNanoseconds - startAtNanosecond) / 1000L
                muxer.writeSampleData(trackIndex, encodedData, bufferInfo)
            }
        }
        codec.releaseOutputBuffer(status, false)
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            endOfStreamIsFlushed = true
        }
    }

    /** Tells the codec that no more frames come from its input surface. */
    fun signalEndOfInputStream() {
        if (endOfStreamIsFlushed) return
        try {
            codec.signalEndOfInputStream()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun start() {
        codec.start()
        encodeThread.value.start()
    }

    /** Waits until the drain thread has written what is left, then frees the codec. */
    override fun stop() {
        if (encodeThread.isExisting()) {
            encoderAskToStop = true
            encodeThread.destroy {
                it.terminateSync(sleep = false)
                codec.stop()
                codec.release()
            }
        }
    }

    companion object {
        private const val TIMEOUT_IN_MICROSECONDS = 10_000L
    }
}
