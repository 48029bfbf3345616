package favorite

import app.result5.UiEvent
import logevent.LogEvent
import product.FavoriteTarget

/**
 * Events of a product card: the heart icon was tapped ([FavoriteClick]) or the card itself
 * ([ProductClick]). Both carry the card, so the view model can toggle its favourite state or open
 * the product, and the log service can log the product and its position.
 */
sealed class FavoriteEvents : UiEvent(), LogEvent {

    class FavoriteClick(val target: FavoriteTarget) : FavoriteEvents()

    class ProductClick(val target: FavoriteTarget) : FavoriteEvents()
}
