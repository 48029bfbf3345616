package productdetail.carousel

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import detailtype.DetailViewItem
import ui.home.items.HomeItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import productimage.ProductImage
import app.bridge.CallbackHub

class ProductImageItem(
    val categoryId: String,
    productUuid: String,
    val images: ArrayList<List<ProductImage>>,
    val impressionLogger: RecyclerImpressionTracker,
    private val sourceName: String,
    private val favoriteEnabled: Boolean,
    val viewModel: ProductDetailViewModel,
) : DetailViewItem,
    HomeItem {
    /**
     * Index into images; the click listener keeps it between 0 and images.lastIndex.
     */
    var currentIndex: Int = 0
    /**
     * The key combines the view type name with the product uuid, so it is stable per product and
     * type.
     */
    private val itemKey: String = CallbackHub.concatStrings(o_2.f(this).name, productUuid)
    val selected = ObservableBoolean(false)
    /**
     * 1-based counterpart of currentIndex, updated by the click listener.
     */
    val pageIndicator = ObservableInt(1)

    override val viewType2: DetailViewType get() {
        return o_2.f(this)
    }

    /**
     * Only the selection flag resets; currentIndex and pageIndicator keep their values.
     */
    override fun clear() {
        selected.set(false)
    }

    /**
     * An out-of-range index, including empty images, gives an empty list instead of throwing.
     */
    fun getCurrentImages() = images.getOrElse(currentIndex) { emptyList() }

    override val viewType: Int get() {
        return o_2.f(this).ordinal
    }

    override val itemId: String get() {
        return itemKey
    }
}
