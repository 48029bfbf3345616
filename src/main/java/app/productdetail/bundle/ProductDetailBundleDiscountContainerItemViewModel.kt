/*
 * Builds one row of the product detail list for a bundle discount section from ready-made view
 * models, flags and text. Construction does the work. First itemId is fixed from viewType2 and the
 * id. Then the init block turns the bundle item view models into impression-log JSON and hands it
 * to the shared logger before marking the row loaded. Equality and hashing cover the eleven
 * constructor properties and leave out loaded and the copied @JvmField values, so two rows built
 * from equal inputs compare equal.
 */
package app.productdetail.bundle

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.productdetail.BundleDiscountBannerItemViewModel
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import org.json.JSONObject
import wrapper.ViewTypeWrapper

class ProductDetailBundleDiscountContainerItemViewModel(
    val bundleDiscountId: Long,
    val bundleDiscountTitle: CharSequence,
    val bundleDiscountNudgingTitle: CharSequence,
    val bundleDiscountImageUrl: String,
    val bundleDiscountItemViewModels: ArrayList<Any>,
    val nudgingBundleDiscountItemViewModels: List<ViewTypeWrapper>,
    val bundleDiscountBannerItemViewModel: BundleDiscountBannerItemViewModel,
    val hasMore: Boolean,
    val hasMoreNudging: Boolean,
    val impressionLogger: ObservableField<RecyclerImpressionTracker>,
    val eventNotifier: ProductDetailViewModel,
) : DetailViewItem {
    override val viewType2: DetailViewType
        get() = o_2.f(this)
    /**
     * Computed once during construction, when viewType2 receives this while title, imageUrl, the
     * flags and loaded are still unassigned. For example, id 42 gives the type name followed by
     * 42.
     */
    override val itemId: String = viewType2.name + (bundleDiscountId)

    /**
     * Becomes true as the last init step, even when nothing was logged.
     */
    var loaded = false

    // As the container row binding (ProductDetailBundleBannerBinding) reads them: the section title and image, the
    // banner, the "see all" button while more bundles exist, and the divider while the nudging list has more.
    @JvmField
    val title: CharSequence = bundleDiscountTitle

    @JvmField
    val imageUrl: String = bundleDiscountImageUrl

    @JvmField
    val bannerItem: BundleDiscountBannerItemViewModel = bundleDiscountBannerItemViewModel

    @JvmField
    val isButtonVisible: Boolean = hasMore

    @JvmField
    val isDividerVisible: Boolean = hasMoreNudging

    init {
        // Only BundleDiscountItemViewModel entries are logged, and anything else in the list is
        // skipped.
        val bundleDiscountItemViewModels = bundleDiscountItemViewModels.filterIsInstance(BundleDiscountItemViewModel::class.java)
        val logData = bundleDiscountItemViewModels.map { model ->
            JSONObject().also {
                // Position is one-based, so the item at index 0 is logged as 1.
                it.put("position", model.index + 1)
                it.put("product_uuid", model.productUuid)
                it.put("product_log_detail", model.logProperty)
            }
        }
        // With no logger in the ObservableField nothing is sent. With no matching items, an empty
        // list is passed.
        impressionLogger.get()?.replaceObjects(logData)
        loaded = true
    }

    override val viewType: Int get() {
        // The enum ordinal serves as the int view type, so reordering DetailViewType changes this
        // value.
        return viewType2.ordinal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailBundleDiscountContainerItemViewModel) return false

        return bundleDiscountId == other.bundleDiscountId
                && bundleDiscountTitle == other.bundleDiscountTitle
                && bundleDiscountNudgingTitle == other.bundleDiscountNudgingTitle
                && bundleDiscountImageUrl == other.bundleDiscountImageUrl
                && bundleDiscountItemViewModels == other.bundleDiscountItemViewModels
                && nudgingBundleDiscountItemViewModels == other.nudgingBundleDiscountItemViewModels
                && bundleDiscountBannerItemViewModel == other.bundleDiscountBannerItemViewModel
                && hasMore == other.hasMore
                && hasMoreNudging == other.hasMoreNudging
                && impressionLogger ==other.impressionLogger
                && eventNotifier == other.eventNotifier
    }

    /**
     * Mixes the same properties as equals with factor 31, keeping the two consistent. Changing the
     * mutable item ArrayList afterwards changes the hash.
     */
    override fun hashCode(): Int {
        var result = bundleDiscountId.hashCode()
        result = 31 * result + bundleDiscountTitle.hashCode()
        result = 31 * result + bundleDiscountNudgingTitle.hashCode()
        result = 31 * result + bundleDiscountImageUrl.hashCode()
        result = 31 * result + bundleDiscountItemViewModels.hashCode()
        result = 31 * result + nudgingBundleDiscountItemViewModels.hashCode()
        result = 31 * result + bundleDiscountBannerItemViewModel.hashCode()
        result = 31 * result + hasMore.hashCode()
        result = 31 * result + hasMoreNudging.hashCode()
        result = 31 * result + impressionLogger.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductDetailBundleDiscountContainerItemViewModel(bundleDiscountId=$bundleDiscountId" +
                ", bundleDiscountTitle=$bundleDiscountTitle" +
                ", bundleDiscountNudgingTitle=$bundleDiscountNudgingTitle" +
                ", bundleDiscountImageUrl=$bundleDiscountImageUrl" +
                ", bundleDiscountItemViewModels=$bundleDiscountItemViewModels" +
                ", nudgingBundleDiscountItemViewModels=$nudgingBundleDiscountItemViewModels" +
                ", bundleDiscountBannerItemViewModel=$bundleDiscountBannerItemViewModel" +
                ", hasMore=$hasMore, hasMoreNudging=$hasMoreNudging" +
                ", impressionLogger=$impressionLogger, eventNotifier=$eventNotifier)"
    }

}
