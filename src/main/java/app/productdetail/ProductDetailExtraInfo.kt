/*
 * Bundles the secondary responses of the product detail screen: the review list, photo reviews,
 * the review summary, artist profile comments, the artist's other products, and related and
 * undiscovered products. Every field is non-null, so building an instance needs all of them.
 */
package app.productdetail

import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.product.OtherProductResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse

data class ProductDetailExtraInfo(
    val productReviews: ReviewListResponse,
    val photoReviews: PhotoReviewListResponse,
    val reviewSummary: ReviewSummaryResponse,
    val artistProfileComments: List<ArtistProfileComment>,
    val artistOtherProducts: List<OtherProductResponse>,
    val relatedProduct: WeldaTroResponse,
    val undiscoveredProduct: HomeUndiscoveredResponse
)
