package app.home.survey

import app.event3.BaseEventViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The recommendation panel of the order screens (app.ui.balloon.BalloonPanel): a header text and a
 * row of product cards. The order state holders keep it null when there is no panel to show.
 */
class RecommendGroupItemViewModel(
    /** Header text; the panel reads it as a SpannableStringBuilder. */
    val description: CharSequence,
    val products: List<RecommendProductItemViewModel>,
) {
    /**
     * The form the gift card list view model (app.inject2.ButtonViewModel) builds with itself: a panel with
     * no header and no cards (the cards' dispatcher would be that view model; nothing fills it).
     */
    constructor(eventDispatcher: BaseEventViewModel) : this("", emptyList())
}

/**
 * One product card of the panel. Taps on the card and on its heart go to [eventDispatcher];
 * [isFavorite] holds the heart's state, set again when the product's favourite changes.
 */
class RecommendProductItemViewModel(
    val productUuid: String,
    val name: String,
    val imageUrl: String,
    val hasDiscount: Boolean,
    val discountRate: Int,
    val price: Double,
    val isFavorite: MutableStateFlow<Boolean>,
    val eventDispatcher: BaseEventViewModel,
)
