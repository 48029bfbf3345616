package app.home.event

import app.home.survey.RecommendProductItemViewModel

/**
 * Taps in the recommendation panel (app.ui.balloon.BalloonPanel), dispatched to the card's eventDispatcher.
 * No view model reacts to them yet.
 */
sealed class HomeEvent {
    sealed class Product(val product: RecommendProductItemViewModel) : HomeEvent() {
        /** The card was tapped. */
        class ItemClick(product: RecommendProductItemViewModel) : Product(product)

        /** The card's heart was tapped. */
        class FavoriteClick(product: RecommendProductItemViewModel) : Product(product)
    }
}
