/*
 * Models the category shortcut row. It keeps the full item list and an observable displayItems
 * list that refreshItems rebuilds from it, sometimes trimmed and ended with a see-more entry that
 * carries the callback. The constructor calls refreshItems once.
 */
package shoplist

import androidx.databinding.ObservableArrayList
import app.category.shortcut.ShortCutSeeMoreItem
import app.event3.EntityEventListener
import category.shop.action.ShopCategoryInfo
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType
import category.shop2.CategoryShopItem

class CategoryShopListModel(
    val shopSection: ShopCategoryInfo,

    val items: List<Any>,
    val callback: EntityEventListener

) : CategoryShopItem {
    val displayItems = ObservableArrayList<Any>()


    init {
        shopSection.type.toString()

        refreshItems()
    }


    /**
     * The category shortcut row (CategoryShopListHolder).
     */
    override fun getShopViewType(): CategoryShopListViewType {
        return CategoryShopListViewType.CATEGORY_SHORTCUT
    }

    override fun getEventNotifier(): ShopCategoryInfo {
        return shopSection
    }

    /**
     * The ordinal of the view-type enum is used, so reordering that enum changes this value.
     */
    override val viewType: Int
        get() = getShopViewType().ordinal



    fun refreshItems() {
        val defaultCount = 8
        val targetCount = 18  // 총 17개 + "더보기" 버튼

        // Each call can grow the display list. With 20 items, the first call shows 8 plus
        // see-more, the second shows 17 plus see-more, and later calls show all 20. With 10 to 18
        // items, a second call shows all. With 9 or fewer, every call shows all.
        if (displayItems.isEmpty() && items.size > defaultCount + 1) {
            val newItems = items.take(defaultCount)
            displayItems.clear()
            displayItems.addAll(newItems)
            displayItems.add(ShortCutSeeMoreItem(callback))
        } else if (displayItems.size < targetCount && items.size > targetCount) {
            val newItems = items.take(targetCount - 1)  // 17개
            displayItems.clear()
            displayItems.addAll(newItems)
            displayItems.add(ShortCutSeeMoreItem(callback))
        } else {
            displayItems.clear()
            displayItems.addAll(items)
        }
    }
}
