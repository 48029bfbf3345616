package searchhomeevents

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.api.model.search.main.RecommendArtist
import kr.zalnobex.me.idus.api.model.search.main.RecommendKeyword
import trend.ranking.TrendKeyword

/** Clicks on the search home screen. */
sealed class SearchHomeEvent : UiEvent() {
    /** A recommended artist of the artist section header was clicked. */
    object RecommendArtistClick : SearchHomeEvent()

    /** The recommended artist [item] was clicked. */
    class ArtistClick(val item: RecommendArtist) : SearchHomeEvent()

    /** The recently viewed products were clicked. */
    object RecentlyViewedClick : SearchHomeEvent()

    /** The recommended keyword [item] was clicked; it is searched for. */
    class RecommendKeywordClick(val item: RecommendKeyword) : SearchHomeEvent()

    /** The trend keyword [item] was clicked; it is searched for, tagged by its configure type. */
    class TrendKeywordClick(val item: TrendKeyword) : SearchHomeEvent()

    /** The recent search [item] was clicked. */
    class RecentSearchClick(val item: RecentKeyword) : SearchHomeEvent()

    /** "Delete all" of the recent searches was clicked. */
    object DeleteAllClick : SearchHomeEvent()

    /** A banner [item] was clicked; its link is opened. */
    class BannerClick(val item: LinkItem) : SearchHomeEvent()

    /** An event banner [item] was clicked; its link is opened. */
    class EventBannerClick(val item: LinkItem) : SearchHomeEvent()

    /** A curation [item] was clicked; its link is opened. */
    class CurationClick(val item: LinkItem) : SearchHomeEvent()

    /** A collection [item] was clicked; its link is opened. */
    class CollectionClick(val item: LinkItem) : SearchHomeEvent()

    /** A product [item] was clicked; the product's detail opens and search closes. */
    class ProductClick(val item: ProductCardItem) : SearchHomeEvent()

    /** What a link click carries: the link the search home opens (SearchHomeFragment.openLink). */
    interface LinkItem {
        val link: String
    }

    /** What a product click carries: the card's product, whose info holds the uuid the detail opens. */
    interface ProductCardItem {
        val product: Product

        interface Product {
            val productInfo: ProductInfo
        }

        interface ProductInfo {
            val uuid: String
        }
    }
}
