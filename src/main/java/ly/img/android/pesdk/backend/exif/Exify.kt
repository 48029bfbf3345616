// Used by RoxSaverJPEG and the Exif modes.
package ly.img.android.pesdk.backend.exif

import androidx.exifinterface.media.ExifInterface

/** The Exif tags the editor writes itself, with their names in the Exif data. */
object Exify {
    enum class TAG(val tagName: String) {
        ORIENTATION(ExifInterface.TAG_ORIENTATION),
        IMAGE_WIDTH(ExifInterface.TAG_IMAGE_WIDTH),
        IMAGE_LENGTH(ExifInterface.TAG_IMAGE_LENGTH),
        PIXEL_X_DIMENSION(ExifInterface.TAG_PIXEL_X_DIMENSION),
        PIXEL_Y_DIMENSION(ExifInterface.TAG_PIXEL_Y_DIMENSION)
    }
}
