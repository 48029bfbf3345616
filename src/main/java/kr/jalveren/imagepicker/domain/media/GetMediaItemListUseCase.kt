/*
 * Builds a paged stream of media items for one bucket, loading 600 items per page from key 0 with
 * no placeholders.
 */
package kr.jalveren.imagepicker.domain.media

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import media.MediaPagingSource

class GetMediaItemListUseCase(
    val context: Context
) {
    fun execute(albumId: Long?) = Pager(
        config = PagingConfig(pageSize = 600, enablePlaceholders = false, initialLoadSize = 600),
        initialKey = 0,
        pagingSourceFactory = {
            MediaPagingSource(
                context = context,
                bucketId = albumId,
            )
        }
    ).flow
}
