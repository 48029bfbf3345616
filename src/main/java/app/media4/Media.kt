/*
 * Media record with URI, id, relative path, dimensions, orientation, file size and MIME type.
 */
package app.media4

import android.net.Uri

data class Media(
    val contentUri: Uri,
    val id: Long,
    val relativePath: String?,
    val width: Int,
    val height: Int,
    val orientation: Int,
    val fileSize: Int,
    val mimeType: String
)
