package recommendevent

import app.result5.UiEvent
import logevent.LogEvent
import shop.ShopViewModel

/** Events of the products of the product detail's recommendation sheet. */
sealed class RecommendItemEvent : UiEvent(), LogEvent {
    /** The recommended product [item] was tapped (its click log: section, ad type, product uuid, artist, position). */
    class ItemClicked(val item: ShopViewModel) : RecommendItemEvent()
}
