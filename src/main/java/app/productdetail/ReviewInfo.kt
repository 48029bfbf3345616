/*
 * Holds one product review for display, with rating flags and text computed once when the object
 * is built.
 */
package app.productdetail

import android.text.SpannableStringBuilder
import android.text.SpannedString

import app.imagelist.ImageUrlsHolder
import app.product.info.ProductSummary as ProductReviewInfo

data class ReviewInfo(

    val reviewId: Long,

    val productUuid: String,

    val reviewUuid: String,

    val reviewType: String?,

    val artistUuid: String,

    val artistName: String,

    val info: ProductReviewInfo,

    val images: ImageUrlsHolder,

    val productOption: SpannableStringBuilder,

    val reviewContent: SpannedString,

    val disclosureMessage: String?,

    val isLike: Boolean,

    val likeCount: Int

) {
    /**
     * 평점이 있느냐 없느냐도 판단.
     */
    val hasRating: Boolean = info.rating > 0

    /**
     * rating을 텍스트로 변환해 저장. 변환에 실패하면 빈 문자열.
     */
    val ratingText: String = try {
        // A rating of 0 still gets its text here while hasRating is false, so callers should check
        // hasRating before showing it.
        info.rating.toString()
    } catch (e: Exception) {
        ""
    }
}
