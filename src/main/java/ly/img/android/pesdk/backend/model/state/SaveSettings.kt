// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Environment
import android.os.Parcel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Where and in which format the editor writes its result: a temporary file, a uri given by the
 * app, or a new gallery entry named [outputName] in [outputFolder].
 */
abstract class SaveSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

    @ImglyEvents
    object Event {
        const val OUTPUT_PATH = "SaveSettings.OUTPUT_PATH"
    }

    /** The gallery folder of the result, for example Environment.DIRECTORY_DCIM. */
    var outputFolder: String? by ValueImp(
        null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /**
     * The file name of the result; a part in angle brackets is a date pattern filled with the
     * time of the export (see [convertFileName]). Null uses the time in milliseconds.
     */
    var outputName: String? by ValueImp(
        null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    var outputUri: Uri? by ValueImp(
        null, Uri::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    var outputType: OutputType by ValueImp(
        OutputType.TEMP, OutputType::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    /** The file format of the result; AUTO takes the one that fits the input. */
    var exportFormat: ExportFormat by ValueImp(
        ExportFormat.AUTO, ExportFormat::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
        null, null, null, null, null
    )

    open fun setOutputToTemp() {
        this.outputType = OutputType.TEMP
        this.outputUri = null
        dispatchEvent(Event.OUTPUT_PATH)
    }

    open fun setOutputToUri(outputUri: Uri?) {
        this.outputType = OutputType.USER_URI
        this.outputUri = outputUri
        dispatchEvent(Event.OUTPUT_PATH)
    }

    @JvmOverloads
    open fun setOutputToGallery(folder: String = Environment.DIRECTORY_DCIM, name: String = "image_<yyyy_MM_dd_HH_mm_ss>") {
        this.outputFolder = folder
        this.outputName = name
        this.outputType = OutputType.GALLERY_URI
        this.outputUri = null
        dispatchEvent(Event.OUTPUT_PATH)
    }

    companion object {
        private val DATE_PATTERN = Regex("<([^>]*)>")

        /**
         * Replaces each part in angle brackets by the current time in that SimpleDateFormat
         * pattern, for example "camera_<yyyy_MM_dd>" becomes "camera_2024_05_01".
         */
        @JvmStatic
        fun convertFileName(name: String): String {
            val now = Date()
            return DATE_PATTERN.replace(name) { match ->
                SimpleDateFormat(match.groupValues[1], Locale.US).format(now)
            }
        }
    }
}
