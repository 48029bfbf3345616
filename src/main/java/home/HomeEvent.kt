package home

import app.result5.UiEvent
import productinfo.ProductItemData

/**
 * The events that the home recommend sections post to HomeRecommendViewModel, which handles them
 * in onBeforeEntityUpdated.
 */
sealed class HomeEvent : UiEvent() {

    /** A category of the category best section was chosen; [code] is the chosen category's code. */
    class ProductLike(val code: String) : HomeEvent()

    /** A keyword of the keyword recommend section was chosen. */
    class KeywordSelected(val keyword: String) : HomeEvent()

    /** A keyword chip of the gift box section was chosen. */
    class ChipSelected(val keyword: String) : HomeEvent()

    /** The favorite button of [product] was tapped. */
    class FavoriteToggle(val product: ProductItemData) : HomeEvent()

    /** The real-time (recently purchased) section asks for fresh data. */
    object RefreshRealTime : HomeEvent()

    sealed class Anniversary : HomeEvent() {
        /** The user hid the anniversary section for today. */
        object AnniversaryRemoved : Anniversary()
    }

    sealed class SelvaZa : HomeEvent() {
        /** A tab of the gift survey gateway was chosen; [index] is the chosen tab's position. */
        class SelvaZaSelect(val index: Int) : SelvaZa()
    }
}
