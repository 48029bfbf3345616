package app.category.master

import androidx.databinding.ObservableBoolean
import app.ui.list2.ViewTypedItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.category.home.master.view.CategoryMasterViewType

class CategoryMasterItem(
    val categoryId: Long,
    val name: String,
    val imageUrl: String,
    val highlighted: Boolean,
    private val onClick: EntityEventListener
) : ViewTypedItem<CategoryMasterViewType> {

    val selected = ObservableBoolean(false)
    var linkUrl: String? = null

    /**
     * Always the CATEGORY ordinal, so reordering that enum changes this value.
     */
    override val viewType: Int
        get() = CategoryMasterViewType.CATEGORY.ordinal

}
