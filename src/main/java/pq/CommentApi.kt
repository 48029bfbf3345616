package pq

import io.reactivex.Completable
import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentRequest
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentResponse
import kr.jalveren.iduscommon.v2.ui.comment.model.Replies
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Comments of the shared comment screen, on the comment endpoints that api2.UnifiedCommentApi
 * also uses: a page of comments on a target, a page of replies, and posting a comment.
 */
interface CommentApi {

    /** type is a CommentPosition name; a null cursor asks for the first page. */
    @GET("cms/{type}/{id}/comments")
    fun getComments(
        @Path("type") type: String,
        @Path("id") id: Int,
        @Query("next") cursor: String?,
        @Query("page_size") size: Int
    ): Single<Items<CommentResponse>>

    @GET("cms/comments/{commentId}/replies")
    fun getReplies(
        @Path("commentId") commentId: Int,
        @Query("next") nextCursor: String?,
        @Query("page_size") size: Int
    ): Single<Items<Replies>>

    /** The answer lists the comment just posted. */
    @POST("cms/comments")
    fun postComment(@Body request: CommentRequest): Single<Items<CommentResponse>>

    /** Deletes a comment or a reply. */
    @DELETE("cms/comments/{commentId}")
    fun deleteComment(@Path("commentId") commentId: Int): Completable
}
