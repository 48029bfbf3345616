package artistevent

import app.result5.BaseState
import com.google.android.gms.internal.ads.dn1

/**
 * Effects the artist page's view model adds for its screen.
 */
sealed class ArtistMainEffect : BaseState() {

    /** Nothing to do (a guest's follow tap was answered without a request). */
    object Idle : ArtistMainEffect()

    /** A guest tapped a button that needs sign-in (follow, message, the toolbar icons). */
    object RequireLogin : ArtistMainEffect()

    /** Follow ([isFollow] true) or unfollow the artist; the view model sends the request. */
    class FollowChanged(val isFollow: Boolean) : ArtistMainEffect()

    /** Ask before unfollowing; [onConfirm] runs when the user confirms. */
    class ShowLogin(val onConfirm: dn1) : ArtistMainEffect()
}
