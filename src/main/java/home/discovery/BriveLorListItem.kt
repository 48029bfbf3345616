package home.discovery

import app.discovery.BriveLorItem
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType

import app.home.action.ListImpressionData

internal class BriveLorListItem(
        private val id: String?,
        val name: String?,
        val items: List<BriveLorCategoryItem>,
        val logger: ListImpressionData
) : BriveLorItem {

    // The row of the products related to a tapped product (BriveLorListHolder)
    override val viewType3: BriveLorListViewType get() = BriveLorListViewType.RELATED_PRODUCT

    override val viewType: Int get() = viewType3.ordinal

    private val uniqueId: String = viewType3.name + name

    override val itemId: String get() = uniqueId

    // The cover image that ProductRelatedBinding loads (the caller puts the requested product's image here).
    fun getId(): String? = id
}
