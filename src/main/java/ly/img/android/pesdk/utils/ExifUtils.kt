// Used by RoxSaverJPEG.
package ly.img.android.pesdk.utils

import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import ly.img.android.pesdk.backend.decoder.Decoder

/** Helpers around the Exif data of exported images. */
object ExifUtils {
    /**
     * Logs a warning when the source image at [uri] carries a GPS location, because the export
     * copies its Exif data into the output.
     */
    @JvmStatic
    fun printRedactionWarning(uri: Uri) {
        try {
            Decoder.getInputStream(uri).use { stream ->
                val exif = ExifInterface(stream)
                if (exif.latLong != null) {
                    Log.w("IMGLY", "The exported image keeps the GPS location of its source ($uri); remove it if it must not be shared.")
                }
            }
        } catch (e: Exception) {
            Log.w("IMGLY", "The Exif data of $uri could not be read", e)
        }
    }
}
