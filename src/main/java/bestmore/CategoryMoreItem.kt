package bestmore

import app.event3.EntityEventListener
import bestshowmore.BestShowMoreItem
import homebestitem.HomeBestItem
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType

/**
 * The show-more row that closes the block of one category in the home best list (SHOW_MORE), as the best-list loader
 * (app.apiholder.TaggedLambda kind 23) builds it after the category's header and product rows: the category
 * [categoryName] and [categoryId], and the [eventListener] (the best list's view model) that gets
 * the row's "see all" click (ListEvents.CategoryProductEvent(categoryId, categoryName), as the show-more footer binding
 * posts it).
 */
class CategoryMoreItem(
    val categoryName: String,
    val categoryId: String,
    val eventListener: EntityEventListener
) : HomeBestItem(), BestShowMoreItem {
    override val itemId: String = "more_$categoryId"
    override val viewType: Int = HomeBestListViewType.SHOW_MORE.ordinal
}
