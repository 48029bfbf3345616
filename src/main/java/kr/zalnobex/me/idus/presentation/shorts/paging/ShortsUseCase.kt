/*
 * Builds the paged stream of short-video items. A Pager seeded with the starting video id creates
 * a ShortsPagingSource whenever paging starts or is invalidated, and that source loads pages
 * through the video API.
 */
package kr.zalnobex.me.idus.presentation.shorts.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api2.VideoApi
import app.event3.EntityEventListener
import kotlinx.coroutines.flow.Flow
import kr.zalnobex.me.idus.api.model.video.VideoListType
import app.media3.VideoItemViewModel

class ShortsUseCase(
    private val apis: VideoApi
) {

    fun execute(
        initialVideoId: Long,
        title: String?,
        listType: VideoListType,
        activityNavigationFlow: Boolean,
        eventNotifier: EntityEventListener
    ): Flow<PagingData<VideoItemViewModel>> = Pager(
        config = PagingConfig(
            pageSize = PAGING_PAGE_SIZE,
            prefetchDistance = 2,
            enablePlaceholders = false,
            initialLoadSize = PAGING_PAGE_SIZE
        ),
        initialKey = initialVideoId
    ) {
        // Every new source gets the starting video id again, and the event listener is passed in
        // as its videoMapper.
        ShortsPagingSource(
            currentVideoId = initialVideoId,
            query = title,
            listType = listType,
            forward = activityNavigationFlow,
            videoApis = apis,
            videoMapper = eventNotifier
        )
    }.flow

    companion object {
        /**
         * Five items per page, used for both the first and later loads; with prefetch distance 2,
         * the next page is requested once only two loaded items remain ahead.
         */
        const val PAGING_PAGE_SIZE = 5
    }
}
