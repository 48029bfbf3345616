/*
 * A list item for the category detail screen that carries a numeric detail id.
 */
package presentation.category.detail

import kr.zalnobex.me.idus.presentation.category.home.detail.view.CategoryDetailViewType
import app.ui.list2.ViewTypedItem

interface CategoryDetailViewModel : ViewTypedItem<CategoryDetailViewType> {
    val detailId: Long
}
