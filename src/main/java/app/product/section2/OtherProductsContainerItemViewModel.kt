package app.product.section2

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import detailtype.DetailViewItem
import extensions.concatWith
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import org.json.JSONObject
import otherproducts.SettingsModel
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

    /**
     * The id joins the view type name with the artist uuid, so containers for different artists
     * stay distinct.
     */
    private val itemId = viewType2.name.concatWith(artistUuid)

    override fun getItemId(): String = itemId

    val adapter = OtherProductAdapter().apply {
        addItems(otherProducts)
    }

    /**
     * The tracker is read once, at construction; one set later does not receive these objects.
     */
    init {
        val impressionTrackingObjects = otherProducts.map {
            JSONObject().apply {
                // Positions are sent one-based, so a model at position 0 is logged as 1.
                put(PARAM_POSITION, it.position + 1)
                put(PARAM_PRODUCT_UUID, it.productUuid)
            }
        }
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
