/*
 * Backs a product detail row that lists other products for one artist. Construction fills a
 * dedicated OtherProductAdapter with the products. If an impression logger is already set, it also
 * registers one JSON object per product with it. As a data class, its equality covers only the
 * four constructor values, not the adapter.
 */
package app.product.section2

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import detailtype.DetailViewItem
import app.bridge.CallbackHub
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import org.json.JSONObject
import presentation.product.other.OtherProductItemViewModel as SettingsModel
import product.detail.adapter.OtherProductAdapter

data class OtherProductsContainerItemViewModel(
    val artistUuid: String,
    val otherProducts: ArrayList<SettingsModel>,
    val impressionLogger: ObservableField<RecyclerImpressionTracker>,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {

    override val viewType: Int
        get() = viewType2.ordinal

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val itemId = CallbackHub.concatStrings(viewType2.name, artistUuid)

    val adapter = OtherProductAdapter().apply {
        addItems(otherProducts)
    }

    init {
        val impressionTrackingObjects = otherProducts.map {
            JSONObject().apply {
                // Positions are one-based: a product with index 0 is logged with position 1.
                put(PARAM_POSITION, it.index + 1)
                put(PARAM_PRODUCT_UUID, it.productUuid)
            }
        }
        // A logger placed into the field after construction never receives these objects.
        val recyclerImpressionTracker = impressionLogger.get()
        if (recyclerImpressionTracker != null) {
            recyclerImpressionTracker.addObjects(impressionTrackingObjects)
        }
    }

    companion object {
        private const val PARAM_POSITION = "position"
        private const val PARAM_PRODUCT_UUID = "product_uuid"
    }
}
