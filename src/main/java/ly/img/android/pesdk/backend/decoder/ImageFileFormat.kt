// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoder
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable

/**
 * The kinds of image sources, with their mime type, and the decoder that reads each of them.
 */
enum class ImageFileFormat(val mimeType: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    HEIC("image/heic"),
    BMP("image/bmp"),
    XML_DRAWABLE("application/xml"),
    CANVAS("image/x-canvas"),
    VIDEO("video/*"),
    AUDIO_COVER("image/*"),
    UNSUPPORTED("application/octet-stream");

    /** The decoder of a file or content address. */
    fun getDecoder(resources: Resources, uri: Uri?): Decoder = when {
        uri == null -> NullDecoder(resources, 0)
        else -> ImageFileDecoder(resources, uri)
    }

    /** The decoder of a resource; XML drawables are drawn, all others decoded as image file. */
    fun getDecoder(resources: Resources, resourceId: Int): Decoder = when {
        resourceId == 0 -> NullDecoder(resources, 0)
        this == XML_DRAWABLE -> XmlDrawableDecoder(resources, resourceId)
        else -> ImageFileDecoder(resources, resourceId)
    }

    /** The decoder of a drawing class. */
    fun getDecoder(
        context: Context,
        drawClass: Class<out CanvasDecoderDrawable>,
        variant: Int?,
        metadata: Map<String, String>?
    ): Decoder = CanvasDecoder(context, drawClass, metadata)

    /** The decoder of the frame of [videoSource] at [variant] milliseconds. */
    fun getDecoder(context: Context, videoSource: VideoSource, variant: Int?): Decoder =
        VideoFrameDecoder(context, videoSource, variant ?: 0)

    /** The decoder of the cover picture of [audioSource]. */
    fun getDecoder(context: Context, audioSource: AudioSource, variant: Int?): Decoder =
        AudioCoverDecoder(context, audioSource)

    companion object {
        /**
         * Whether animated GIFs are decoded as animation. The decoders here read only the first
         * frame (BitmapFactory), so a GIF counts as static image.
         */
        @JvmField
        val hasGifDecoder: Boolean = false
    }
}
