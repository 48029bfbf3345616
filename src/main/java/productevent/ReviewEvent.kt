package productevent

import app.productlog.ProductLogItem
import viewevent.ViewEvent

/** Clicks on the reviews shown on the product detail page. */
sealed class ReviewEvent : ViewEvent {
    /** The product of [review] was clicked. */
    class ProductClick(val review: ProductLogItem) : ReviewEvent()

    /** The option of a review was clicked; [option] is the product the option belongs to. */
    class OptionClick(val option: ProductLogItem) : ReviewEvent()
}
