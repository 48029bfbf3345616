/*
 * Pages short-video items around a current video for Paging, keyed by video ids used as cursors.
 * Each load call picks a direction, and getVideoList chooses a starting key, then
 * fetchAndCombineVideos and fetchUntilEnough keep fetching until more than two videos are gathered
 * or the cursor runs out. Every outgoing prev/next key passes through takeUnseenId, so a key is
 * handed out at most once per instance. Once a key has been used, that direction ends.
 */
package kr.zalnobex.me.idus.presentation.shorts.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import mapping.mapWith
import api2.VideoApi
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.video.SortDirection
import kr.zalnobex.me.idus.api.model.video.VideoInfo
import kr.zalnobex.me.idus.api.model.video.VideoListType
import app.media3.VideoItemViewModel

class ShortsPagingSource(
    private val currentVideoId: Long,
    private val query: String?,
    private val listType: VideoListType,
    private val forward: Boolean,
    private val videoApis: VideoApi,
    private val videoMapper: EntityEventListener?
) : PagingSource<Long, VideoItemViewModel>() {

    /**
     * Keys already returned as prevKey or nextKey, in either direction, for the lifetime of this
     * source.
     */
    private val seenIds = mutableSetOf<Long>()

    /**
     * Prefers the prevKey of the page closest to the anchor and falls back to its nextKey. The
     * result is null when there is no anchor or neither key exists.
     */
    override fun getRefreshKey(state: PagingState<Long, VideoItemViewModel>): Long? {
        // 현재 스크롤 위치 중심으로 refresh 키를 계산
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
                ?: state.closestPageToPosition(anchorPosition)?.nextKey
        }
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, VideoItemViewModel> {
        return try {
            when (params) {
                is LoadParams.Refresh -> {
                    // Forward refresh fetches forward and keeps only the video whose id equals
                    // params.key. The page has no keys, so nothing more loads. If nothing matches,
                    // including when params.key is null, the page is empty.
                    if (forward) {
                        val targetVideo = getVideoList(
                            params,
                            SortDirection.NEXT
                        ).videos.firstOrNull { it.id == params.key } ?: return LoadResult.Page(
                            emptyList(),
                            null,
                            null
                        )
                        return LoadResult.Page(listOf(targetVideo).mapWith(videoMapper), null, null)
                    } else {
                        // Both directions are fetched from the same starting key. The before list
                        // drops currentVideoId so that the item is not repeated.
                        val beforeCh = getVideoList(params, SortDirection.PREVIOUS)
                        val afterCh = getVideoList(params, SortDirection.NEXT)

                        // Only when both sides are empty is this an error. One empty side still
                        // gives a page.
                        if (afterCh.videos.isEmpty() && beforeCh.videos.isEmpty()) {
                            return LoadResult.Error(Exception("No data available"))
                        }

                        // Items are ordered as the previous results followed by the next results.
                        return LoadResult.Page(
                            data =
                            beforeCh.videos.filter { it.id == null || it.id != currentVideoId }
                                .mapWith(videoMapper) +
                                    afterCh.videos.mapWith(videoMapper),
                            prevKey = takeUnseenId(beforeCh.next),
                            nextKey = takeUnseenId(afterCh.next)
                        )
                    }

                }

                is LoadParams.Append -> {
                    val videoResult = getVideoList(params, SortDirection.NEXT)
                    val videoRes = videoResult.videos
                    if (videoRes.isEmpty()) {
                        // An empty append keeps params.key as prevKey and sets nextKey to null,
                        // which stops further appends.
                        LoadResult.Page(emptyList(), params.key, null)
                    } else {
                        LoadResult.Page(
                            data = videoRes.mapWith(videoMapper),
                            prevKey = null,
                            nextKey = takeUnseenId(videoResult.next)
                        )
                    }
                }

                is LoadParams.Prepend -> {

                    val videoResult = getVideoList(params, SortDirection.PREVIOUS)
                    val videoRes = videoResult.videos
                    if (videoRes.isEmpty()) {
                        // An empty prepend sets prevKey to null, which stops further prepends.
                        LoadResult.Page(emptyList(), null, params.key)
                    } else {
                        LoadResult.Page(
                            data =
                            videoRes.filter { it.id == null || it.id != params.key }
                                .mapWith(videoMapper),
                            prevKey = takeUnseenId(videoResult.next),
                            nextKey = null
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the API or the mapping is returned as an error page rather than
            // thrown.
            LoadResult.Error(e)
        }
    }

    /**
     * For example, the first call with 42 records and returns 42, and a later call with 42 returns
     * null. A null input also returns null.
     */
    private fun takeUnseenId(id: Long?): Long? {
        return if (id != null && !seenIds.contains(id)) {
            seenIds.add(id)
            id
        } else {
            null
        }
    }

    /**
     * Accumulated videos plus the cursor from the most recent fetch.
     */
    data class VideoResult(
        val videos: List<VideoInfo> = listOf(),
        val next: Long? = null
    )

    private suspend fun getVideoList(
        params: LoadParams<Long>,
        direction: SortDirection
    ): VideoResult {
        /** related clip일 때만 최초 호출시 null */

        val key = when (params) {
            is LoadParams.Refresh -> {
                // Only a related-clip refresh starts from a null key. Every other load uses
                // params.key, or currentVideoId when that is null.
                if (listType == VideoListType.RELATED_CLIP) {
                    null
                } else params.key ?: currentVideoId
            }

            else -> params.key ?: currentVideoId
        }

        val initialResult = fetchAndCombineVideos(direction, params, key)

        return fetchUntilEnough(direction, params, initialResult)
    }

    private suspend fun fetchAndCombineVideos(
        direction: SortDirection,
        params: LoadParams<Long>,
        key: Long?
    ): VideoResult {
        // A null query is sent as an empty string, and loadSize is requested on each call. Null
        // items become an empty list, and videos without an id are dropped.
        val videoResult =
            videoApis.fetchCraftClips(key, query.orEmpty(), listType, direction, params.loadSize)
        return VideoResult(
            next = videoResult.next,
            videos = (videoResult.items ?: listOf()).filter { it.id != null }
        )
    }

    /**
     * Recurses in one direction until more than two videos are held or next is null. For example,
     * one video with next 7 fetches from 7; two more give three, so it returns.
     */
    private suspend fun fetchUntilEnough(
        direction: SortDirection,
        params: LoadParams<Long>,
        accumulated: VideoResult
    ): VideoResult {

        /** currentVideoId와 next/prev를 제외하고 데이터가 2개 이상일 때까지 */
        if (accumulated.videos.size > 2) return accumulated

        return accumulated.next?.let { newKey ->
            val newResult = fetchAndCombineVideos(direction, params, newKey)
            // Concatenates the new videos and keeps only the newest cursor.
            fetchUntilEnough(
                direction,
                params,
                VideoResult(accumulated.videos + newResult.videos, newResult.next)
            )
        } ?: accumulated
    }
}
