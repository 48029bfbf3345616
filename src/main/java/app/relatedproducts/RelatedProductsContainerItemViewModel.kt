/*
 * Holds one related products row of the product detail list: its title, the related items and an
 * adapter built once from them. On construction it registers one impression object per item with
 * the impression logger, if one is set. isExpanded holds the expanded state, and collapse resets
 * it to false.
 */
package app.relatedproducts

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import androidx.camera.core.impl.o_2
import relatedrecommend.RelatedRecommendViewModel as RelatedRecommendItem
import detailtype.DetailViewItem
import home.mapper.FilterItem2
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import org.json.JSONObject
import product.detail.adapter.RelatedProductAdapter

/**
 * 관련상품 추천 리스트 데이터
 */
data class RelatedProductsContainerItemViewModel(
    val title: String,
    val productUuid: String,
    val relatedProducts: List<RelatedRecommendItem>,
    val impressionLogger: ObservableField<RecyclerImpressionTracker>,
    val isAdUnit: Boolean,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem, FilterItem2 {

    /**
     * Combines the view type name with productUuid, so two rows of the same type and product share
     * an id.
     */
    override val itemId = "${viewType2.name}$productUuid"

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int get() = viewType2.ordinal

    val adapter = RelatedProductAdapter().apply { addItems(relatedProducts) }

    val isExpanded = ObservableBoolean(false)

    init {
        // Positions are sent one-based, so an item at position 0 is reported as 1.
        val impressionItems = relatedProducts.map {
            JSONObject().apply {
                put("position", it.position.plus(1))
                put("product_uuid", it.itemId)
                put("ad_type", it.adType)
                put("product_log_detail", it.productLogDetail)
            }
        }
        // If the field holds no logger, these objects are dropped, and setting a logger later does
        // not add them.
        impressionLogger.get()?.apply { addObjects(impressionItems) }
    }

    override fun collapse() {
        isExpanded.set(false)
    }
}
