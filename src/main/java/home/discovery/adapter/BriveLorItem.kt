/*
 * Holds one discovery list item: its image URLs, observable binding state for the current and
 * first image, a selection flag and a page index. The view type is derived from the item itself.
 */
package home.discovery.adapter

import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.briveLorListViewTypeOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel

class BriveLorItem(
    val index: Int,
    val id: String?,
    val title: String?,
    val imageUrls: List<String>,
    val viewModel: BriveLorViewModel?
) : app.discovery.BriveLorItem {

    /**
     * Built once at construction from the view type name and the id, so a null id is concatenated
     * as the text "null".
     */
    private val uniqueId: String = viewType3.name + id
    /**
     * first() throws on an empty list, so imageUrls must hold at least one URL.
     */
    val imageUrlsState = ObservableField<String>(imageUrls.first())
    val firstImage = ObservableField<String>(imageUrls.first())
    val selected = ObservableBoolean(false)
    val imageCount = imageUrls.size
    var pageIndex: Int = 1

    override val viewType3: BriveLorListViewType get() = briveLorListViewTypeOf(this)

    override val viewType: Int get() = viewType3.ordinal

    override val itemId: String get() = uniqueId
}
