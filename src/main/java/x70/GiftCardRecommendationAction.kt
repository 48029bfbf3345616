package x70

/** What the gift card recommendation view model asks its screen to do. */
sealed class GiftCardRecommendationAction {
    /** Both slots are taken, so the tapped product could not be selected. */
    object ProductDeselectAction : GiftCardRecommendationAction()

    /** The list was loaded; [items] are the products followed by the information banner. */
    class ProductLoadedAction(val items: List<Any>) : GiftCardRecommendationAction()
}
