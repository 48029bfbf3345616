/*
 * Reads image entries from the device media store and groups them into albums, emitted as one map
 * keyed by bucket id. Each collection of the flow from load clears the shared buckets map and runs
 * two queries with the same filter and newest-first order. It adds a "recent" album under a null
 * key from the first query, then walks the second query to build one album per bucket and count
 * its images. The map keeps insertion order, so the recent album comes first, then buckets in the
 * order their newest image appears.
 */
package kr.jalveren.imagepicker.data.repository.album

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.logging2.AppLog as Logger
import app.media4.Album

@SuppressLint("InlinedApi")
class AlbumSource(private val context: Context) {
    private val contentUri: Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Files.getContentUri("external")
        }

    private val buckets: LinkedHashMap<Long?, Album> = linkedMapOf()

    private val projection = listOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.MIME_TYPE
    ).toTypedArray()
    /**
     * Only rows whose media type is image match; the placeholder is filled from selectionArgs.
     */
    private val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
    private val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
    /**
     * Newest first, so the first row seen for each bucket is that bucket's newest image.
     */
    private val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

    @SuppressLint("Range")
    fun load(): Flow<LinkedHashMap<Long?, Album>> {
        return flow {
            // The map is a field shared by every collection, so it is emptied first; otherwise a
            // second collection would add counts on top of the last ones.
            buckets.clear()
            val recentMediaCursor = context.contentResolver.query(
                contentUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )

            Logger.debug("++ recentMediaCursor : $recentMediaCursor")

            // The newest item stands for the "recent" album, stored under a null bucket id
            recentMediaCursor?.run {
                if (moveToNext()) {
                    val bucketId = null
                    val uri = contentUri
                    val id = getLong(getColumnIndex(MediaStore.MediaColumns._ID))
                    // The recent album's count is the total number of matching images.
                    val count = this.count
                    val data = getColumnIndex(MediaStore.MediaColumns.DATA).let { column ->
                        if (isNull(column)) null else getString(column)
                    }
                    val name = ""

                    val recentMediaAlbum = Album(
                        contentUri = uri,
                        recentMediaId = id,
                        bucketId = bucketId,
                        name = name,
                        count = count,
                        data = data,
                    )

                    buckets[bucketId] = recentMediaAlbum
                }
                close()
            }

            val cursor = context.contentResolver.query(
                contentUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )

            Logger.debug("++ cursor : $cursor")

            try {
            cursor?.run {
                while (moveToNext()) {
                    val bucketId = getLong(getColumnIndex(MediaStore.MediaColumns.BUCKET_ID))

                    // Later rows of a bucket only raise its count; rows in buckets A, B, A give A
                    // a count of 2 and B a count of 1, while the recent album counts 3.
                    if (buckets.contains(bucketId)) {
                        buckets[bucketId]?.run { this.count++ }
                        continue
                    }

                    val count = 1
                    // Falls back to the device model name when the bucket has no display name.
                    val name = getString(getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                        ?: Build.MODEL
                    val data = getColumnIndex(MediaStore.MediaColumns.DATA).let { column ->
                        if (isNull(column)) null else getString(column)
                    }


                    val album = Album(
                        contentUri = contentUri,
                        recentMediaId = null,
                        bucketId = bucketId,
                        count = count,
                        name = name,
                        data = data,
                    )

                    buckets[bucketId] = album

                    Logger.debug("++ added::bucketId = $bucketId, name = $name, data = $data")
                }
            }

            emit(buckets)
            } finally {
                cursor?.close()
            }
        }
    }

}
