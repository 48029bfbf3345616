/*
 * Declares a Retrofit service with RxJava2 Single results for the review lifecycle: checking
 * whether a product can be reviewed, preparing a review for an order, loading an existing review's
 * form, creating or editing it, listing product, photo, writable and own reviews, and deleting or
 * liking one. writeReview and updateReview share WriteReviewRequest and differ only in POST to the
 * collection versus PATCH to a review id. The interface also inherits every declaration of
 * api.ReviewApi, so an implementation Retrofit builds from it covers both sets of endpoints.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import kr.zalnobex.me.idus.api.model.review.LikeReviewRequest
import kr.zalnobex.me.idus.api.model.review.LikeReviewResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse
import kr.zalnobex.me.idus.api.model.review.write.PrepareWriteReviewResponse
import kr.zalnobex.me.idus.api.model.review.write.ReviewFormResponse
import kr.zalnobex.me.idus.api.model.review.write.UpdateReviewResponse
import kr.zalnobex.me.idus.api.model.review.write.WriteReviewRequest
import kr.zalnobex.me.idus.api.model.reviewdetail.ReviewDetailResponse
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for review writing, editing, listing and likes. It is also the review API that the
 * legacy form upload (api.ReviewApi, UploadReviewUseCase) is built over.
 */
interface ReviewApi : api.ReviewApi {
    /**
     * The answer arrives unwrapped, unlike most calls here, which return Item.
     */
    @GET("api/v4/pdp/product/{product_uuid}/verify-review")
    fun checkReviewWritable(
        @Path("product_uuid") productUuid: String
    ): Single<ProductWritableReviewResponse>

    @GET("/api/v4/review/order/{orderUuid}/prepare")
    fun prepareWriteReview(
        @Path("orderUuid") orderUuid: String
    ): Single<Item<PrepareWriteReviewResponse>>

    @GET("/api/v4/review/{reviewUuid}/form")
    fun getReviewForm(
        @Path("reviewUuid") reviewUuid: String
    ): Single<Item<ReviewFormResponse>>

    @POST("/api/v4/review")
    fun writeReview(
        @Body request: WriteReviewRequest
    ): Single<Item<UpdateReviewResponse>>

    /**
     * The review is addressed by a numeric id here, while getReviewForm, getReviewDetail and
     * deleteReview use a uuid.
     */
    @PATCH("/api/v4/review/{reviewId}")
    fun updateReview(
        @Path("reviewId") reviewId: Long,
        @Body request: WriteReviewRequest
    ): Single<Item<UpdateReviewResponse>>

    /**
     * A null filter or reviewType omits order_filter or review_type. page and the per_item size
     * are always sent.
     */
    @GET("api/v4/pdp/product/{product_uuid}/reviews")
    fun getProductReviews(
        @Path("product_uuid") productUuid: String,
        @Query("order_filter") filter: String?,
        @Query("review_type") reviewType: String?,
        @Query("page") page: Int,
        @Query("per_item") pageSize: Int
    ): Single<ReviewListResponse>

    @GET("api/v4/pdp/product/{product_uuid}/reviews-summary")
    fun getReviewSummary(
        @Path("product_uuid") productUuid: String?
    ): Single<Item<ReviewSummaryResponse>>

    @GET("api/v4/pdp/product/{productUuid}/image-reviews")
    fun getPhotoReviews(
        @Path("productUuid") productUuid: String,
        @Query("page") page: Int,
        @Query("per_item") pageSize: Int
    ): Single<PhotoReviewListResponse>

    @GET("api/v4/me/reviewable-orders")
    fun getWritableReviews(
        @Query("page") page: Int,
        @Query("per_item") pageSize: Int
    ): Single<WritableReviewListResponse>

    /**
     * Own reviews page by the next string rather than by page number.
     */
    @GET("api/v4/me/review")
    fun getMyReviews(@Query("next") next: String): Single<Items<ReviewListItem>>

    @GET("api/v4/review/{uuid}")
    fun getReviewDetail(@Path("uuid") uuid: String): Single<ReviewDetailResponse>

    /** Deletes the review [uuid]; the answer's state is "success" when it was deleted. */
    @DELETE("api/v4/review/{uuid}")
    fun deleteReview(@Path("uuid") uuid: String): Single<LegacyError>

    /**
     * Uses the numeric review id, with the like details in a LikeReviewRequest body.
     */
    @POST("api/v4/review/{review_id}/like")
    fun likeReview(
        @Path("review_id") reviewId: Long,
        @Body request: LikeReviewRequest
    ): Single<Item<LikeReviewResponse>>
}
