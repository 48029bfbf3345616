package home.discovery

import app.discovery.BriveLorItem

import app.home.action.ListImpressionData

internal class BriveLorListItem(
        private val id: String?,
        val name: String?,
        val items: List<BriveLorCategoryItem>,
        val logger: ListImpressionData
) : BriveLorItem {

    // The view type comes from the interface's default implementation
    private val uniqueId: String = getViewType().name + name

    override fun getItemId(): String = uniqueId
}
