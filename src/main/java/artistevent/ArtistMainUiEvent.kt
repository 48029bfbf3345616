package artistevent

import app.result5.UiEvent

/**
 * Follow taps on the artist page, posted to the view model (and from there to the logger).
 */
sealed class ArtistMainUiEvent : UiEvent() {

    sealed class ToggleFollow : ArtistMainUiEvent() {
        /** The follow button was tapped; the view model decides the new state. */
        object ToggleCheck : ToggleFollow()

        /** The state the tap asks for, or null for a guest. */
        class Loaded(val isFollow: Boolean?) : ToggleFollow()
    }

    sealed class FollowRequest : ArtistMainUiEvent() {
        /** A follow asked from elsewhere on the page (a coupon that needs following). */
        class FollowAction(val isFollow: Boolean) : FollowRequest()

        /** The follow that was asked; [isGuest] when it could not be sent for a guest. */
        class Follow(val isFollow: Boolean, val isGuest: Boolean) : FollowRequest()
    }
}
