package privilia

import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import base.BaseViewModel

data class ProductArtistTopItemViewModel(
    val productUuid: String, /* 상품 uuid (필수) */
    val artistUuid: String, /* 작가 uuid (필수) */
    val artistName: String, /* 작가명 */
    val artistImage: String, /* 작가 이미지 */
    val reviewRateAndCount: String, /* 상품 리뷰 - 평점 및 게시된 리뷰 수 */
    val reviewCount: Int, /* 상품 리뷰 - 게시된 리뷰 수 */
    val reviewRate: Float, /* 상품리뷰 - 평점 */
    val allReviewRate: CharSequence, /* 전체 리뷰 평점 텍스트 */
    val hasArtistRate: Boolean, /* 리뷰평점 노출 대상 여부 */
    val hasReviews: Boolean, /* 리뷰 노출 대상 여부 */
    val eventNotifier: BaseViewModel, /* 상품상세 Event Notifier */
) : DetailViewItem {

    /**
     * Joins the view type name, artist uuid and product uuid with no separator, so the id changes
     * when any of the three changes.
     */
    override val itemId = "${viewType2.name}${artistUuid}${productUuid}"

    /** The artist row under the product images. */
    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_ARTIST_TOP

    override val viewType: Int
        get() = viewType2.ordinal

}
