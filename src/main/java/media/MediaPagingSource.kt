/*
 * Pages through MediaStore files of one media type for the Paging library, newest modified first,
 * optionally limited to a single bucket. The constructor runs one query and keeps its cursor, and
 * each load reads a window of rows from that cursor by position, so the keys are row offsets. The
 * cursor is closed when the source is invalidated, so reading again needs a new source.
 */
package media

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.media4.Media
import kotlin.math.max

class MediaPagingSource(
    context: Context,
    bucketId: Long?,
) : PagingSource<Int, Media>() {
    /**
     * Android Q and later use the VOLUME_EXTERNAL constant; older versions pass the volume name as
     * a string.
     */
    private val contentUri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Files.getContentUri("external")
        }

    private val cursor: Cursor?
    private val selectionArgs: List<String> = listOf("1")
    private var selection: String = ""

    init {
        val projection =
            listOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.ORIENTATION,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
            ).toTypedArray()

        val args = ArrayList<String>()

        selection =
            MediaStore.Files.FileColumns.MEDIA_TYPE +
            "=?"
        args.clear()
        args.addAll(selectionArgs)

        // Bucket Id
        bucketId?.also {
            // Wraps the earlier clause in parentheses before adding the bucket test, and appends
            // the bucket id as the second argument so the arguments stay in the same order as the
            // placeholders.
            selection = "($selection) AND ${MediaStore.MediaColumns.BUCKET_ID}=?"
            args.add(it.toString())
        }

        cursor = context.contentResolver.query(contentUri, projection, selection, args.toTypedArray(), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")
        // Closing the cursor on invalidation ties its lifetime to this source.
        registerInvalidatedCallback { cursor?.close() }
    }

    /**
     * For example, an anchor at position 1234 refreshes from key 1200.
     */
    override fun getRefreshKey(state: PagingState<Int, Media>): Int? {
        // Round the anchor down to the start of its 600-item block
        return state.anchorPosition?.let { position ->
            position / 600 * 600
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Media> {
        val currentCursor = cursor ?: return LoadResult.Error(IllegalArgumentException("Cursor is null"))

        return try {
            // A null key fails the load, so the first load needs an explicit initial key such as
            // 0.
            val key = params.key ?: return LoadResult.Error(IllegalArgumentException("key is null"))

            val loadSize = params.loadSize
            val firstPosition = key

            // For key 200, load size 100 and 250 rows, prevKey is 100, and nextKey is null because
            // 300 is at least 250.
            val prevKey = if (firstPosition == 0) null else max(firstPosition - loadSize, 0)
            val nextKey = if (currentCursor.count == firstPosition || firstPosition + loadSize >= currentCursor.count) null else firstPosition + loadSize

            LoadResult.Page(queryItems(key, loadSize), prevKey = prevKey, nextKey = nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    @SuppressLint("Range", "InlinedApi")
    fun queryItems(
        offset: Int,
        count: Int,
    ): ArrayList<Media> {
        val items = ArrayList<Media>()

        cursor?.run {
            for (index in 0 until count) {
                // Positions past the end fail to move and are skipped, so the last page can hold
                // fewer than count items.
                if (moveToPosition(offset + index)) {
                    val id = getLong(getColumnIndex(MediaStore.MediaColumns._ID))

                    val relativePath =
                        getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH).let { index ->
                            if (index < 0) return@let null
                            if (isNull(index)) null else getString(index)
                        }

                    val width = getInt(getColumnIndex(MediaStore.MediaColumns.WIDTH))
                    val height = getInt(getColumnIndex(MediaStore.MediaColumns.HEIGHT))
                    val orientation = getInt(getColumnIndex(MediaStore.MediaColumns.ORIENTATION))
                    val size = getInt(getColumnIndex(MediaStore.MediaColumns.SIZE))
                    val mimeType = getString(getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))

                    items.add(Media(contentUri, id, relativePath, width, height, orientation, size, mimeType))
                }
            }
        }

        return items
    }
}
