package reviewusecase

import api2.ReviewApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductWritableReviewResponse
import kr.zalnobex.me.idus.api.model.review.LikeReviewRequest
import kr.zalnobex.me.idus.api.model.review.LikeReviewResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import result.ApiResult

/**
 * The product review list's requests (v2 ReviewListViewModel), each over the review API: answers come on
 * the main thread as ApiResult.Success or ApiResult.Failure; requests given [CompositeDisposable]s are
 * added to them.
 */
class ReviewListUseCases(
    val reviewList: ReviewList,
    val photoReviewList: PhotoReviewList,
    val writableReview: WritableReview,
    val likeReview: LikeReview,
) {
    constructor(api: ReviewApi) : this(ReviewList(api), PhotoReviewList(api), WritableReview(api), LikeReview(api))

    /** A page of the product's reviews, ordered by [orderFilter] (the server's default order when null). */
    class ReviewList(private val api: ReviewApi) {
        fun execute(
            productUuid: String,
            orderFilter: String?,
            pageIndex: Int,
            pageSize: Int,
            disposables: CompositeDisposable,
            callback: (ApiResult<ReviewListResponse>) -> Unit,
        ) {
            disposables.add(
                api.getProductReviews(productUuid, orderFilter, null, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
            )
        }
    }

    /** A page of the product's photo reviews. */
    class PhotoReviewList(private val api: ReviewApi) {
        fun execute(
            productUuid: String,
            pageIndex: Int,
            pageSize: Int,
            disposables: CompositeDisposable,
            callback: (ApiResult<PhotoReviewListResponse>) -> Unit,
        ) {
            disposables.add(
                api.getPhotoReviews(productUuid, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
            )
        }
    }

    /** Whether the signed-in user can write a review of the product (and for which order). */
    class WritableReview(private val api: ReviewApi) {
        fun execute(productUuid: String, callback: (ApiResult<ProductWritableReviewResponse>) -> Unit) {
            api.checkReviewWritable(productUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(it)) }, { callback(ApiResult.Failure(it)) })
        }
    }

    /**
     * Sets the like of the review [reviewId] to [like]; the answer carries the server's like state and count.
     * [likeCount] is the count the row shows; the request body carries only the like state.
     */
    class LikeReview(private val api: ReviewApi) {
        fun execute(
            reviewId: Long,
            like: Boolean,
            likeCount: Int,
            disposables: CompositeDisposable,
            callback: (ApiResult<LikeReviewResponse>) -> Unit,
        ) {
            disposables.add(
                api.likeReview(reviewId, LikeReviewRequest(like))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ answer ->
                        val response = answer.item
                        callback(if (response != null) ApiResult.Success(response) else ApiResult.Failure(Throwable()))
                    }, { callback(ApiResult.Failure(it)) })
            )
        }
    }
}
