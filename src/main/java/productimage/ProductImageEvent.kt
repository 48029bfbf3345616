package productimage

import viewevent.ViewEvent

/** Clicks on the product images. */
sealed class ProductImageEvent : ViewEvent {
    /** The image at [position] was clicked; opens the image viewer there. */
    class ImageClick(val position: Int) : ProductImageEvent()
}
