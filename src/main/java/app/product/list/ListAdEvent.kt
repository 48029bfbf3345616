package app.product.list

import app.product.ui.ProductItemState
import app.result5.UiEvent

/** Events of the ad products shown in a product list. */
sealed class ListAdEvent : UiEvent() {
    sealed class Action : ListAdEvent() {
        /** The ad product [item] was tapped. */
        class AdItemClick(val item: ProductItemState) : Action()

        /** The favourite toggle of the ad product [item] was tapped. */
        class AdFavoriteToggle(val item: ProductItemState) : Action()
    }
}
