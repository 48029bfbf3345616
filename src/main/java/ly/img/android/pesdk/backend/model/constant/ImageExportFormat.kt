// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.constant

/** The formats of an image export, each standing for an [ExportFormat]. */
enum class ImageExportFormat(val exportFormat: ExportFormat) {
    AUTO(ExportFormat.AUTO),
    JPEG(ExportFormat.IMAGE_JPEG),
    PNG(ExportFormat.IMAGE_PNG)
}
