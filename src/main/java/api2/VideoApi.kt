/*
 * Declares the craft clip requests as Kotlin suspend functions, so Retrofit returns the parsed
 * body directly and throws on a failed call instead of wrapping the result in a Single.
 */
package api2

import kr.zalnobex.me.idus.api.model.video.SortDirection
import kr.zalnobex.me.idus.api.model.video.VideoDetailsResponse
import kr.zalnobex.me.idus.api.model.video.VideoListResponse
import kr.zalnobex.me.idus.api.model.video.VideoListType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

private const val PATH_ID = "clipId"

private const val QUERY_CURSOR = "cursor"
private const val QUERY_LIST_VALUE = "list_value"
private const val QUERY_LIST_TYPE = "list_type"
private const val QUERY_SORT_DIRECTION = "sort_direction"
/**
 * The page-size argument is sent under the query name page_scale.
 */
private const val QUERY_PAGE_SIZE = "page_scale"

interface VideoApi {
    @GET("/api/v4/craft-clip/{$PATH_ID}")
    suspend fun fetchCraftClip(
        @Path(PATH_ID) id: Long,
    ): VideoDetailsResponse

    /**
     * Retrofit leaves a null cursor out of the query; the other four parameters are always sent.
     */
    @GET("/api/v4/craft-clip")
    suspend fun fetchCraftClips(
        @Query(QUERY_CURSOR) cursor: Long?,
        @Query(QUERY_LIST_VALUE) listValue: String,
        @Query(QUERY_LIST_TYPE) listType: VideoListType,
        @Query(QUERY_SORT_DIRECTION) sortDirection: SortDirection,
        @Query(QUERY_PAGE_SIZE) pageSize: Int,
    ): VideoListResponse
}
