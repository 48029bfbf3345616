/*
 * Album record with optional bucket and recent media ids and a mutable count.
 */
package app.media4

import android.net.Uri

data class Album(
    val contentUri: Uri,
    val recentMediaId: Long?,
    val bucketId: Long?,
    val name: String,
    var count: Int,
    val data: String?
)
