/*
 * Turns a content Uri into a file path by querying the MediaStore DATA column through the content
 * resolver and reading it from the first row. The read value may be null, and the cursor is closed
 * on every path, including before a thrown error is rethrown.
 */
package media.uri

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

object FilePathResolver {
    @SuppressLint("Recycle")
    @JvmStatic
    fun resolveFilePath(context: Context, contentUri: Uri): String? {
        val path = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(contentUri, path, null, null, null)
            // With no cursor or no rows, the Uri's own string is returned unchanged.
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                contentUri.toString()
            }else {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val result = cursor.getString(columnIndex)
                cursor.close()
                result
            }
        } catch (e: Throwable) {
            cursor?.close()
            throw e
        }
    }
}
