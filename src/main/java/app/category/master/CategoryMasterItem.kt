package app.category.master

import androidx.databinding.ObservableBoolean
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import app.itemlist.ProductListItem
import imagetext.ImageTextItem
import kr.zalnobex.me.idus.presentation.category.home.master.view.CategoryMasterViewType

class CategoryMasterItem(
    val categoryId: Long,
    val name: String,
    override val imageUrl: String,
    val highlighted: Boolean,
    private val onClick: EntityEventListener
) : ViewTypedItem<CategoryMasterViewType>, ImageTextItem {

    val selected = ObservableBoolean(false)
    var linkUrl: String? = null

    /** The row's title (ImageItemBinding4, layout_category_home_master). */
    override val title: String get() = name

    /** A master row has no description line. */
    override val description: String? get() = null

    /** The id the row's click carries; the detail rows of this category have it as detailId. */
    val sequence: Long get() = categoryId

    /** The longest master name, set as the title's hint so that every row takes the same width. */
    val hint: String? get() = linkUrl

    /** Whether the row shows its new badge. */
    val isVisible: Boolean get() = highlighted

    /** Where the row's click goes (the category home's view model). */
    val eventListener: EntityEventListener get() = onClick

    /** Selects this category: the screen scrolls its detail rows to the top. */
    override fun onItemClick() {
        eventListener.onEntityUpdated(ProductListItem.KeyedItem(sequence, title))
    }

    /**
     * Always the CATEGORY ordinal, so reordering that enum changes this value.
     */
    override val viewType: Int
        get() = CategoryMasterViewType.CATEGORY.ordinal

}
