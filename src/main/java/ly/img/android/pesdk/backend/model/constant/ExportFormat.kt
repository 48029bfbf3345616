// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model.constant

/**
 * The file format of an export with its file extension and mime type. AUTO stands for "the
 * format that fits the input" and is resolved to one of the others before the export.
 */
enum class ExportFormat(val fileExtension: String, val mimeType: String) {
    AUTO("", ""),
    IMAGE_JPEG(".jpg", "image/jpeg"),
    IMAGE_PNG(".png", "image/png"),
    VIDEO_MP4(".mp4", "video/mp4")
}
