package searchresultevent

import app.product.ui.ProductItemState
import app.result5.UiEvent

/** Clicks on the search result screen. */
sealed class SearchResultEvent : UiEvent() {
    /** A product of the gift recommendation was clicked. */
    class GiftRecommendClick(val item: ProductItemState) : SearchResultEvent()

    /** A product with an AI review summary was clicked. */
    class AiReviewProductClick(val productItem: ProductItemState) : SearchResultEvent()

    /** A shortcut was clicked; [link] is its scheme. */
    class ShortcutClick(val link: String?) : SearchResultEvent()

    /** "See all" of the gift themes was clicked. */
    class DrataRexSeeAll(val link: String?) : SearchResultEvent()

    /** "See all" of the gift occasions was clicked. */
    class CalleRelSeeAll(val link: String?) : SearchResultEvent()

    /** A product of a rising artist was clicked. */
    class RisingArtistClick(val item: ProductItemState) : SearchResultEvent()

    /** The card of the rising artist [userUuid] was clicked. */
    class RisingArtistCardAction(val userUuid: String) : SearchResultEvent()

    /** The help icon of the search history was clicked. */
    object HelpClick : SearchResultEvent()
}
