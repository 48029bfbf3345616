// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.model.constant.ExportFormat

/**
 * Creates gallery entries for exports through the MediaStore and finds file paths of uris.
 */
object StorageUtils {

    private fun isVideo(format: ExportFormat) = format.mimeType.startsWith("video/")

    /**
     * Inserts a new gallery entry for a file of [format] named [name] in [folder] and returns its
     * uri, or null if the MediaStore refused it. From Android 10 on the entry stays pending (hidden)
     * until [setGalleryUriDone] is called.
     */
    @JvmStatic
    fun generateGalleryUri(context: Context, format: ExportFormat, folder: String, name: String): Uri? {
        val video = isVideo(format)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name + format.fileExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, format.mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val baseDir = if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                put(MediaStore.MediaColumns.RELATIVE_PATH, if (folder.isEmpty()) baseDir else baseDir + File.separator + folder)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return try {
            context.contentResolver.insert(collection, values)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Like [generateGalleryUri], delivering the uri (or null) to [callback] on the main thread.
     */
    @JvmStatic
    fun generateGalleryUri(activity: Activity, format: ExportFormat, folder: String, name: String, callback: (Uri?) -> Unit) {
        val uri = generateGalleryUri(activity as Context, format, folder, name)
        ThreadUtils.runOnMainThread { callback(uri) }
    }

    /** Makes a gallery entry made by [generateGalleryUri] visible once its file is written. */
    @JvmStatic
    fun setGalleryUriDone(uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
            ApplicationContextProvider.getAppContext().contentResolver.update(uri, values, null, null)
        }
    }

    /**
     * The file system path of [uri] if the app can write it there directly, else null.
     */
    @JvmStatic
    fun determineFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") {
            val file = File(uri.path ?: return null)
            return if (file.canWrite() || (!file.exists() && file.parentFile?.canWrite() == true)) file.path else null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return null
        @Suppress("DEPRECATION")
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val path = cursor.getString(0) ?: return null
                return if (File(path).canWrite()) path else null
            }
        }
        return null
    }
}
