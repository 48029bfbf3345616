package optionimage

import viewevent.ViewEvent

/** Clicks on the image of a product option. */
sealed class OptionImageEvent : ViewEvent {
    /** The option image [imageUrl] was clicked. */
    class Click(val imageUrl: String) : OptionImageEvent()
}
