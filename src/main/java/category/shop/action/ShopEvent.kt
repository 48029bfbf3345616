/*
 * Sealed hierarchy of shop UI events. Parameterless objects signal empty, retry, refresh, scroll
 * and load-more. Classes carry the positions, counts, ids and links of each user action. Because
 * every subtype is declared here, a when over ShopEvent can be exhaustive without an else branch.
 */
package category.shop.action

import app.categoryshop2.CategoryTab
import app.result5.UiEvent

sealed class ShopEvent : UiEvent() {

    object ShopEmptyEvent : ShopEvent()

    object ShopRetryEvent : ShopEvent()

    object ShopRefreshEvent : ShopEvent()

    object ShopScrollEvent : ShopEvent()

    object ShopLoadMoreEvent : ShopEvent()

    /**
     * subCategory is nullable, so a selection can name only a top-level category.
     */
    class ShopCategorySelectEvent(
        val category: CategoryTab,
        val subCategory: CategoryTab?,
        val position: Int
    ) : ShopEvent()

    /**
     * index and total place this option in its list; selectedIndex is nullable and separate from
     * index.
     */
    class ShopSortEvent(
        val sortKey: String?,
        val sortName: String?,
        val link: String?,
        val position: Int,
        val index: Int,
        val total: Int,
        val selectedIndex: Int?
    ) : ShopEvent()

    class ShopShowroomEvent(
        val position: Int,
        val count: Int,
        val showroomId: String,
        val title: String?,
        val isSelected: Boolean
    ) : ShopEvent()

    /**
     * isExpanded is reported together with the section's product uuids.
     */
    class ShopProductsEvent(
        val title: String?,
        val isExpanded: Boolean,
        val position: Int,
        val sectionId: String?,
        val link: String?,
        val productUuids: List<String>
    ) : ShopEvent()

    class ShopBannerEvent(
        val bannerId: String?,
        val title: String?,
        val link: String?,
        val position: Int,
        val count: Int
    ) : ShopEvent()

    /**
     * Only productUuid is non-null among the text fields; name, image and extra may be null.
     */
    class ShopCategoryEvent(
        val productUuid: String,
        val position: Int,
        val count: Int,
        val name: String?,
        val imageUrl: String?,
        val extra: String?
    ) : ShopEvent()

    class ShopHeaderEvent(
        val title: String?,
        val count: Int,
        val subtitle: String?,
        val link: String?
    ) : ShopEvent()

    class ShopSearchEvent(
        val keyword: String?,
        title: String?
    ) : ShopEvent()

    class ShopFilterEvent(
        val position: Int,
        val filterId: String?,
        val filterName: String?
    ) : ShopEvent()
}
