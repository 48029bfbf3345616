package cardstate

import product.card.model.ProductCardData

/**
 * States the payment card list view model sends to its screen after loading the cards.
 */
sealed class PaymentCardListState {
    /** The cards loaded; [items] holds one entry per card, in the server's order. */
    data class Loaded(val items: List<ProductCardData>) : PaymentCardListState()

    /** Loading failed; [message] is the text to show. */
    data class Failed(val message: String) : PaymentCardListState()
}
