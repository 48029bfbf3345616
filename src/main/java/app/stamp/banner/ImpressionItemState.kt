/*
 * Wraps a stamp rolling-banner container as one product-detail list row. It derives the banner
 * count flags once, at construction, from the container's list. It keeps the shown banner in
 * observable fields that start at index 0. On release it reports the shown banner to the view
 * model as a DetailState.PriceRange.
 */
package app.stamp.banner

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.detail.event.DetailState
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import lifecycle.json.ItemSource

class ImpressionItemState(
    val container: StampRollingBannerContainer,
    viewModel: ProductDetailViewModel

) : DetailViewItem, ItemSource {

    /**
     * Reads the constant viewType2 getter, so every instance of this row gets the same item id.
     */
    private val itemKey = this.viewType2.name

    override val viewType2: DetailViewType
        get() = DetailViewType.STAMP_ROLLING_BANNER

    override val viewType: Int
        get() = viewType2.ordinal

    override val itemId: String
        get() = itemKey

    /**
     * Impressions are keyed by the fixed parent-view id declared below, not by any single banner.
     */
    override val impressionKey: String
        get() = impressionParentBoundViewId

    private val viewModel = viewModel

    // Impression 부모 뷰 식별자
    val impressionParentBoundViewId = "product_detail_impression_parent_bound_view"

    // 현재 표시된 배너 인덱스
    val currentIndex = ObservableInt(0)

    // 배너 존재 여부
    val hasBanners = ObservableBoolean(container.banners.isNotEmpty())

    // 여러 개의 배너가 있는 경우
    val hasMultipleBanners: Boolean = container.banners.size > 1

    // 총 배너 개수
    val bannerCount: Int = container.banners.size

    // 현재 배너 데이터
    val currentBanner = ObservableField(
        container.banners.getOrNull(currentIndex.get())
    )

    /**
     * Uses whatever banner currentBanner holds at this moment. With an empty list that is null, so
     * it sends index 0 and empty uuid and scheme.
     */
    override fun release() {
        val itemState = currentBanner.get()
        val index = itemState?.index ?: 0
        val artistUuid = itemState?.artistUuid ?: ""
        val scheme = itemState?.scheme ?: ""

        viewModel.onEntityRemoved(
            DetailState.PriceRange(
                index,
                artistUuid,
                scheme
            )
        )
    }

}
