package app.productlist2

import androidx.databinding.ObservableField
import app.bridge.DivergeProductDetailViewBuilder
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import listitem.Identifiable
import tags.DeliveryItem

/**
 * List item for a product's tag row: its id is the description, so two items with equal
 * descriptions share an id. hasTags is fixed at construction, and the view type is the ordinal of
 * the type DivergeProductDetailViewBuilder maps it to.
 */
class ProductTagItem(
    val name:String,
    val description:String,
    val productTags:List<DeliveryItem>,
    val action:RecyclerImpressionTracker
):Identifiable{
    override val itemId: String
        get() = description

    val hasTags:Boolean = productTags.isNotEmpty()

    /**
     * Starts empty until a ProductDescription is set.
     */
    val state = ObservableField<ProductDescription>()

    override fun getViewType(): Int = DivergeProductDetailViewBuilder.mapProductTagViewType(this).ordinal
}
