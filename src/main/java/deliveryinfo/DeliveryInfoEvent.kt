package deliveryinfo

import viewevent.ViewEvent
import imageslider.ImageItem

/** Clicks on the delivery information section. */
sealed class DeliveryInfoEvent : ViewEvent {
    /** The image at [position] of [images] was clicked. */
    class ImageClick(val position: Int, val images: List<ImageItem>) : DeliveryInfoEvent()

    /** The delivery notice was clicked. */
    object NoticeClick : DeliveryInfoEvent()
}
