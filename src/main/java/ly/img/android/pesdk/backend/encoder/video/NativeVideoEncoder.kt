// Stands for the photo editor SDK's piece of the same name (used by RoxSaverVideo).
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import java.io.IOException
import java.nio.ByteBuffer
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.VideoSource

/**
 * The fast trim export of a single video without edits: the samples between
 * [startTimeInNanoseconds] and [endTimeInNanoseconds] are copied from the source into the output
 * without decoding (the video track from its key frame before the start, the audio track unless
 * [muted]). The size, rate and codec arguments describe the output the caller expects; a copy
 * keeps those of the source. Any failure is an IllegalStateException, on which the caller falls
 * back to re-encoding.
 */
class NativeVideoEncoder(
    videoSource: VideoSource,
    outputUri: Uri,
    rotation: Int,
    private val width: Int,
    private val height: Int,
    private val frameRate: Int,
    private val bitRate: Int,
    private val mimeType: String,
    private val startTimeInNanoseconds: Long,
    private val endTimeInNanoseconds: Long,
    private val iFrameIntervalInSeconds: Int,
    private val fastTrimMode: Boolean,
    muted: Boolean,
    allowOrientationMatrixMetadata: Boolean
) : VideoEncoder {

    /** One copied track: its own extractor, positioned at the start, and its muxer track. */
    private inner class TrackCopy(val extractor: MediaExtractor, val format: MediaFormat) : CodecEncoder {
        var muxerTrack = -1
        var ended = false

        override fun start() {
            muxerTrack = muxer.addTrack(format)
        }

        override fun stop() {
            extractor.release()
        }
    }

    private val muxer: NativeMediaMuxer
    private val tracks = ArrayList<TrackCopy>()
    private val bufferInfo = MediaCodec.BufferInfo()
    private var buffer: ByteBuffer

    init {
        check(fastTrimMode) { "NativeVideoEncoder only copies the source (fast trim)" }
        try {
            muxer = NativeMediaMuxer(outputUri)
        } catch (e: IOException) {
            throw IllegalStateException("MediaMuxer creation failed", e)
        }
        val videoExtractor = videoSource.createMediaExtractor() ?: throw IllegalStateException("Video source can not be read")
        val videoTrack = videoExtractor.sampleTrackIndex.takeIf { it >= 0 } ?: throw IllegalStateException("Video source has no video track")
        tracks.add(TrackCopy(videoExtractor, videoExtractor.getTrackFormat(videoTrack)))
        if (!muted) {
            videoSource.createMediaExtractor()?.let { audioExtractor ->
                val audioTrack = (0 until audioExtractor.trackCount).firstOrNull {
                    audioExtractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                }
                if (audioTrack != null) {
                    audioExtractor.unselectTrack(videoTrack)
                    audioExtractor.selectTrack(audioTrack)
                    tracks.add(TrackCopy(audioExtractor, audioExtractor.getTrackFormat(audioTrack)))
                } else {
                    audioExtractor.release()
                }
            }
        }
        var maxInputSize = 1024 * 1024
        tracks.forEach { track ->
            muxer.addEncoder(track)
            if (track.format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = maxOf(maxInputSize, track.format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
            }
            track.extractor.seekTo(startTimeInNanoseconds / 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        }
        buffer = ByteBuffer.allocateDirect(maxInputSize)
        if (allowOrientationMatrixMetadata) {
            muxer.setOrientationHint(rotation)
        }
        tracks.forEach { it.start() }
    }

    /**
     * Copies the next sample (of the track that is furthest behind) and returns its time in
     * nanoseconds, or -1 once every track reached the end time.
     */
    @Throws(IllegalStateException::class)
    override fun copyRemainingFramesFromSource(): Long {
        val track = tracks.filter { !it.ended }.minByOrNull { it.extractor.sampleTime } ?: return -1L
        val extractor = track.extractor
        val sampleTimeInUs = extractor.sampleTime
        if (sampleTimeInUs < 0 || (endTimeInNanoseconds > 0 && sampleTimeInUs * 1000L > endTimeInNanoseconds)) {
            track.ended = true
            return copyRemainingFramesFromSource()
        }
        buffer.clear()
        val size = extractor.readSampleData(buffer, 0)
        if (size < 0) {
            track.ended = true
            return copyRemainingFramesFromSource()
        }
        val timeInNanoseconds = sampleTimeInUs * 1000L
        bufferInfo.set(
            0,
            size,
            maxOf(0L, timeInNanoseconds - startTimeInNanoseconds) / 1000L,
            if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
        )
        muxer.writeSampleData(track.muxerTrack, buffer, bufferInfo)
        extractor.advance()
        return timeInNanoseconds
    }

    override fun addFrame(texture: GlTexture, presentationTimeNanoseconds: Long) {
        throw IllegalStateException("The fast trim export copies the source's frames, it draws none")
    }

    override fun enable() {
        throw IllegalStateException("The fast trim export has no input surface")
    }

    override fun disable() {
        throw IllegalStateException("The fast trim export has no input surface")
    }

    override fun finalizeVideo() {
        tracks.forEach { it.stop() }
        muxer.release()
    }

    override fun getFastTrimMode(): Boolean = fastTrimMode
}
