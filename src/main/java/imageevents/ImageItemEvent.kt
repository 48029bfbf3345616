package imageevents

import app.result5.UiEvent

/**
 * Taps of an image banner row (app/binding2/ImageItemBinding9, the gift occasion page's banner): [Clicked] carries the
 * tapped row's id, posted to the row's listener. No view model in any version reads it.
 */
sealed class ImageItemEvent : UiEvent() {
    class Clicked(val id: String?) : ImageItemEvent()
}
