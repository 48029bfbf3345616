// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.constant

/** The formats of a video export, each standing for an [ExportFormat]. */
enum class VideoExportFormat(val exportFormat: ExportFormat) {
    AUTO(ExportFormat.AUTO),
    MP4(ExportFormat.VIDEO_MP4)
}
