package categoryshopevent

import app.result5.UiEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import listitem.ListItem

/** Taps on the category shop screen; [target] values are the links the tapped item leads to. */
sealed class CategoryShopEvent : UiEvent() {
    class OpenDeepLink(val url: String?) : CategoryShopEvent()
    class CategoryClick(val categoryUuid: String) : CategoryShopEvent()
    class ProductClick(val target: String?) : CategoryShopEvent()

    /** "More" on the new products section, carrying the shown products for the list screen. */
    class NewProductMoreClick(
        val productUuid: String,
        val productUuids: List<String>,
        val title: String?,
        val subTitle: String?
    ) : CategoryShopEvent()

    class BannerClick(val target: String?) : CategoryShopEvent()
    class ExhibitionClick(val exhibitionId: Int) : CategoryShopEvent()
    class SubCategoryClick(val categoryUuid: String) : CategoryShopEvent()
    class RankingProductClick(val target: String?) : CategoryShopEvent()
    object SearchClick : CategoryShopEvent()
    object HomeClick : CategoryShopEvent()
    object CartClick : CategoryShopEvent()

    /** A section got its own impression [logger]; the screen attaches it to the section's list. */
    class ImpressionLoggerAdded(val logger: ListImpressionLogger) : CategoryShopEvent()

    /** The category product list below the sections was replaced. */
    object ProductListUpdated : CategoryShopEvent()

    /** The screen's list changed; [items] is the whole list to show. */
    class ItemsChanged(val items: List<ListItem>) : CategoryShopEvent()
}
