/*
 * Uploads a review: the image list becomes one JSON string, the request fields go to
 * ReviewApi.uploadReview on the IO scheduler, and the outcome reaches the callback on the main
 * thread as an ApiResponse.
 */
package kr.zalnobex.me.idus.v2.domain.review.write

import api.ReviewApi
import com.squareup.moshi.Moshi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.improvement.api.data.review.ReviewImage
import kr.zalnobex.me.idus.improvement.api.data.review.UploadReviewRequest
import api.ApiResponse
import com.squareup.moshi.Types

class UploadReviewUseCase(private val api: ReviewApi) {
    fun execute(
        model: UploadReviewRequest,
        callback: (ApiResponse<Unit>) -> Unit
    ): Disposable = with(model) {
        // When images is null, imagesString stays null and is passed as is; otherwise Moshi writes
        // the list as a JSON array.
        val imagesString = images?.let { imageList ->
            Moshi.Builder().build()
                .adapter<List<ReviewImage>>(Types.newParameterizedType(List::class.java, ReviewImage::class.java))
                .toJson(imageList)
        }

        // The returned Disposable belongs to the caller, who disposes it to stop the upload.
        api.uploadReview(
            writerUuid,
            orderUuid,
            reviewUuid,
            isUpdate,
            rating,
            contents,
            imagesString
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResponse.Error(it)) }
            .subscribe { callback(ApiResponse.Success(Unit)) }
    }
}
