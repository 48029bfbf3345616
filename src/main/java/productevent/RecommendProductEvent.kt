package productevent

/** Taps of a gift card detail's recommended section (recommend.RecommendSection), sent to its event handler. */
sealed class RecommendProductEvent {
    /** The section's product link: opens the product [productId]. */
    class OpenProduct(val productId: String?) : RecommendProductEvent()
}
