/*
 * Declares one comment API shared by several content types: the ContentType value fills the first
 * path segment, so the same calls serve any target that has comments. Top-level lists page by the
 * next cursor, while popular comments page by page number. Replies belong to a numeric comment id,
 * which is also used to reply to and delete a comment.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentWriteRequest
import kr.zalnobex.me.idus.api.model.comment.UnifiedDeleteCommentResponse
import kr.zalnobex.me.idus.api.model.comment.UnifiedReplyWriteRequest
import kr.zalnobex.me.idus.common.enums.ContentType
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

private const val PATH_COMMENT_TYPE = "commentType"
private const val PATH_COMMENT_ID = "commentId"
private const val QUERY_NEXT = "next"
private const val QUERY_PAGE_SIZE = "page_size"
private const val PATH_TARGET_ID = "targetId"

interface UnifiedCommentApi {

    /**
     * Both next and pageSize are non-null, so the query always contains both; an empty next is
     * sent as next= rather than dropped.
     */
    @GET("cms/comments/{$PATH_COMMENT_ID}/replies")
    fun fetchReplies(
        @Path(PATH_COMMENT_ID) commentId: Int,
        @Query(QUERY_NEXT) next: String,
        @Query(QUERY_PAGE_SIZE) pageSize: Int,
    ): Single<Items<UnifiedCommentResponse>>

    @GET("cms/{$PATH_COMMENT_TYPE}/{$PATH_TARGET_ID}/comments")
    fun fetchComments(
        @Path(PATH_COMMENT_TYPE) contentType: ContentType,
        @Path(PATH_TARGET_ID) targetId: String,
        @Query(QUERY_NEXT) next: String,
        @Query(QUERY_PAGE_SIZE) pageSize: Int,
    ): Single<Items<UnifiedCommentResponse>>

    @GET("cms/{$PATH_COMMENT_TYPE}/{$PATH_TARGET_ID}/comments/preview")
    fun fetchCommentPreview(
        @Path(PATH_COMMENT_TYPE) contentType: ContentType,
        @Path(PATH_TARGET_ID) targetId: String,
    ): Single<Items<UnifiedCommentResponse>>

    /**
     * Pages by number and returns ItemsNumber instead of Items, unlike the cursor-based
     * fetchComments.
     */
    @GET("cms/{$PATH_COMMENT_TYPE}/{$PATH_TARGET_ID}/comments/popular")
    fun fetchPopularComments(
        @Path(PATH_COMMENT_TYPE) contentType: ContentType,
        @Path(PATH_TARGET_ID) targetId: String,
        @Query("page") page: Int,
        @Query(QUERY_PAGE_SIZE) pageSize: Int,
    ): Single<ItemsNumber<UnifiedCommentResponse>>

    @POST("cms/comments")
    fun createComment(
        @Body body: UnifiedCommentWriteRequest,
    ): Single<Item<UnifiedCommentResponse>>

    @POST("cms/comments/{$PATH_COMMENT_ID}/replies")
    fun createReply(
        @Path(PATH_COMMENT_ID) commentId: Int,
        @Body body: UnifiedReplyWriteRequest,
    ): Single<Item<UnifiedCommentResponse>>

    /**
     * Returns the delete-specific response wrapped in Item, not a Completable, so the caller
     * receives a body after deletion.
     */
    @DELETE("cms/comments/{$PATH_COMMENT_ID}")
    fun deleteComment(
        @Path(PATH_COMMENT_ID) commentId: Int,
    ): Single<Item<UnifiedDeleteCommentResponse>>
}
