package app.factory

import uievent.UiEvent

/**
 * Sealed, so a when over PriviLia must handle every subclass declared here.
 */
sealed class PriviLia : UiEvent() {
    class ProductDetailInfoItem(
        val primaryText: String,
        val count: Int,
        val secondaryText: String,
        val tertiaryText: String,
        val detailText: String,
    ) : PriviLia()
}
