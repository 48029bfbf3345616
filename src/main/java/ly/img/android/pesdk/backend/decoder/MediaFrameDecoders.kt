// Stands for the photo editor SDK's pieces that decode video frames and audio covers.
package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.utils.convert

/**
 * The frame of [videoSource] at [timeInMs] milliseconds, decoded like an image file (the frame
 * is taken once and kept as PNG data).
 */
class VideoFrameDecoder(
    context: Context,
    private val videoSource: VideoSource,
    private val timeInMs: Int
) : ImageFileDecoder(context.resources, videoSource.getSourceAsUri()) {

    private val frameData: ByteArray? by lazy {
        val retriever = videoSource.createMetadataRetriever()
        try {
            val frame: Bitmap? = retriever.getFrameAtTime(
                timeInMs.convert(TimeUnit.MILLISECONDS, TimeUnit.MICROSECONDS),
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
            frame?.let {
                ByteArrayOutputStream().use { out ->
                    it.compress(Bitmap.CompressFormat.PNG, 100, out)
                    it.recycle()
                    out.toByteArray()
                }
            }
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    override fun openStream(): InputStream =
        ByteArrayInputStream(frameData ?: throw FileNotFoundException("No frame at $timeInMs ms"))
}

/** The cover picture embedded in [audioSource], decoded like an image file. */
class AudioCoverDecoder(
    context: Context,
    private val audioSource: AudioSource
) : ImageFileDecoder(context.resources, audioSource.getSourceAsUri() ?: android.net.Uri.EMPTY) {

    override fun openStream(): InputStream =
        ByteArrayInputStream(audioSource.fetchMetadata().cover ?: throw FileNotFoundException("No cover picture"))
}
