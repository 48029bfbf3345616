/*
 * Export settings for photos that extend SaveSettings with an EXIF handling mode and a JPEG
 * quality value. The quality change is flagged with JPEG_QUALITY. The export format can be set
 * from an ImageExportFormat enum, which is mapped onto the inherited exportFormat field. The
 * CREATOR companion restores instances from a Parcel.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.exif.modes.ExifMode
import ly.img.android.pesdk.backend.exif.modes.ExifModeCopyAll
import ly.img.android.pesdk.backend.model.constant.ImageExportFormat
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class PhotoEditorSaveSettings @JvmOverloads internal constructor(
        parcel: Parcel? = null
) : SaveSettings(parcel) {

    /**
     * These event strings carry the "AbstractSaveSettings" and "EditorSaveState" prefixes instead
     * of this class name. Listeners therefore have to match those exact strings.
     */
    @ImglyEvents
    object Event {
        const val OUTPUT_URI = "AbstractSaveSettings.OUTPUT_URI"
        const val JPEG_QUALITY = "AbstractSaveSettings.JPEG_QUALITY"

        const val EXPORT_START = "EditorSaveState.EXPORT_START"
        const val EXPORT_DONE = "EditorSaveState.EXPORT_DONE"
    }

    // No change event is fired for the exif mode
    var exifMode: ExifMode by ValueImp<ExifMode>(
        ExifModeCopyAll(), ExifMode::class.java, RevertStrategy.NONE, true, arrayOf(),
        null, null, null, null, null
    )

    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Copies the enum's exportFormat value into the inherited exportFormat property. The enum
     * itself is not stored.
     */
    fun setExportFormat(imageExportFormat: ImageExportFormat) {
        this.exportFormat = imageExportFormat.exportFormat
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoEditorSaveSettings> = object : Parcelable.Creator<PhotoEditorSaveSettings> {
            override fun createFromParcel(source: Parcel): PhotoEditorSaveSettings {
                return PhotoEditorSaveSettings(source)
            }

            override fun newArray(size: Int): Array<PhotoEditorSaveSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Defaults to 80 and is stored exactly as given, with no clamping here. Changes are tagged
     * with Event.JPEG_QUALITY.
     */
    var jpegQuality: Int by ValueImp<Int>(
        80, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf(Event.JPEG_QUALITY),
        null, null, null, null, null
    )
}
