package state

import app.result5.UiEvent
import picture.PictureItem

/**
 * Taps on the media picker's list, posted to MediaViewModel (onBeforeEntityUpdated): the camera
 * entry ([Idle]) or a picture ([Loaded]), which is then selected or dropped.
 */
internal sealed class PictureEvent : UiEvent() {
    object Idle : PictureEvent()

    class Loaded(val picture: PictureItem) : PictureEvent()
}
