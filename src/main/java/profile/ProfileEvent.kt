package profile

import app.result5.UiEvent

/** Taps on a profile image row (ProfileImageBinding), sent to the row's listener. */
sealed class ProfileEvent : UiEvent() {

    /** A tap on the image [id]. */
    class AddImage(val id: String) : ProfileEvent()

    /** A double tap: open the image. */
    object ViewImage : ProfileEvent()
}
