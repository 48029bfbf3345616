/*
 * Describes the image pager row of a product detail screen. It carries the preview image set, the
 * deal badge image URL, and state flows for the remaining deal time and the scroll timer state. A
 * view holder installs onPageChanged and gives this item to a PageSelectedListener, which flips
 * hasDealBadge. equals and hashCode compare the five constructor values.
 */
package app.productimages

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import app.detail.event.TimerState
import detailtype.DetailViewItem
import app.exhibition.preview.ViewPagerPreviewImageSet
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import kotlinx.coroutines.flow.StateFlow as ComposeDataHolder

/**
 * 딜 시간을 담은 Image Viewpager
 */
class ProductImagesItem(
    val viewPagerPreviewImageSet: ViewPagerPreviewImageSet,
    val dealBadgeImageUrl: String,
    val remainingTime: ComposeDataHolder<Long>,
    val scrollTimerState: ComposeDataHolder<TimerState>,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {

    /**
     * Computed once, at construction. The overridden toString lists the constructor values, so
     * items built from equal values get equal ids.
     */
    private val cachedItemId = "${viewType2.name}$this"

    /**
     * Stays a no-op until a view holder assigns a handler.
     */
    var onPageChanged: (Int) -> Unit = {}

    /**
     * Starts true only when a badge URL is present. After that, PageSelectedListener changes it on
     * each page selection.
     */
    val hasDealBadge = ObservableBoolean(dealBadgeImageUrl.isNotEmpty())

    override val viewType: Int
        get() = viewType2.ordinal

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val itemId: String get() = cachedItemId

    /**
     * onPageChanged and hasDealBadge are not compared, so two equal items can still differ in page
     * state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductImagesItem) return false
        if (viewPagerPreviewImageSet != other.viewPagerPreviewImageSet) return false
        if (dealBadgeImageUrl != other.dealBadgeImageUrl) return false
        if (remainingTime != other.remainingTime) return false
        if (scrollTimerState != other.scrollTimerState) return false
        if (eventNotifier != other.eventNotifier) return false
        return true
    }

    /**
     * Combines the same five fields as equals, in the same order, using a multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = viewPagerPreviewImageSet.hashCode()
        result = 31 * result + dealBadgeImageUrl.hashCode()
        result = 31 * result + remainingTime.hashCode()
        result = 31 * result + scrollTimerState.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductImagesItemViewModel(viewPagerPreviewImageSet=$viewPagerPreviewImageSet, dealBadgeImageUrl=$dealBadgeImageUrl, remainingTime=$remainingTime, scrollTimerState=$scrollTimerState, eventNotifier=$eventNotifier)"
    }
}
