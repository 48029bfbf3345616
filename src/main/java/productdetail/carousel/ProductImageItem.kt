/*
 * Holds the state of one product image carousel in the detail list: image pages, the current page
 * index and observable values bound to the layout. CarouselClickListener changes currentIndex and
 * pageIndicator. The view holder reads getCurrentImages to fill its adapter, so the index must be
 * updated before that read.
 */
package productdetail.carousel

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import detailtype.DetailViewItem
import undiscovered.UndiscoveredItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import itemdata.ItemData as ProductImage
import app.bridge.CallbackHub

class ProductImageItem(
    @JvmField val categoryId: String,
    productUuid: String,
    @JvmField val images: ArrayList<List<ProductImage>>,
    val impressionLogger: RecyclerImpressionTracker,
    @JvmField val sourceName: String,
    @JvmField val favoriteEnabled: Boolean,
    val viewModel: ProductDetailViewModel,
) : DetailViewItem,
    UndiscoveredItem {
    /**
     * Zero-based index into images; the click listener keeps it in 0..lastIndex.
     */
    var currentIndex: Int = 0
    /**
     * Computed once at construction and returned unchanged as itemId.
     */
    private val itemKey: String = CallbackHub.concatStrings(o_2.f(this).name, productUuid)
    @JvmField val selected = ObservableBoolean(false)
    /**
     * One-based page number for display, set by the click listener to currentIndex + 1 (index 0
     * shows 1).
     */
    @JvmField val pageIndicator = ObservableInt(1)

    override val viewType2: DetailViewType get() {
        return o_2.f(this)
    }

    fun clear() {
        selected.set(false)
    }

    /**
     * Returns an empty list instead of throwing when currentIndex is out of range, for example
     * when images is empty.
     */
    fun getCurrentImages() = images.getOrElse(currentIndex) { emptyList() }

    override val viewType: Int get() {
        return o_2.f(this).ordinal
    }

    override val itemId: String get() {
        return itemKey
    }
}
