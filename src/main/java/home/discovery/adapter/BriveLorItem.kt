package home.discovery.adapter

import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.briveLorListViewTypeOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel
import app.discovery.DiffableItem
import home.discovery.BriveLorListItem

class BriveLorItem(
    val index: Int,
    val id: String?,
    val title: String?,
    val imageUrls: List<String>,
    val viewModel: BriveLorViewModel?
) : BriveLorListItem, DiffableItem {

    /**
     * The view type name is prefixed so equal ids under different view types still give distinct
     * item ids.
     */
    private val itemId: String = getViewType().name + id
    /**
     * imageUrls.first() throws on an empty list, so imageUrls must hold at least one URL. Both
     * fields start on the same first image.
     */
    val imageUrlsState = ObservableField<String>(imageUrls.first())
    val firstImage = ObservableField<String>(imageUrls.first())
    val selected = ObservableBoolean(false)
    val imageCount = imageUrls.size
    /**
     * Starts at 1, matching the one-based page shown first.
     */
    var pageIndex: Int = 1

    override fun getViewType(): BriveLorListViewType = briveLorListViewTypeOf(this)

    override fun getViewTypeOrdinal(): Int = getViewType().ordinal

    override fun getItemId(): String = itemId
}
