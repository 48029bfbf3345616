package productevent

import viewevent.ViewEvent
import kr.zalnobex.me.idus.api.model.artist.bundle.BundleDiscountProduct

/** Clicks on the bundle discount section of the product detail page. */
sealed class BundleDiscountEvent : ViewEvent {
    /** "More" was clicked; opens the bundle discount [bundleDiscountId]. */
    class MoreClick(val bundleDiscountId: String) : BundleDiscountEvent()

    /** A product of the bundle was clicked. */
    class ProductClick(val product: BundleDiscountProduct) : BundleDiscountEvent()
}
