package artistprofile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The artist profile block of a product detail's artist section: the follower count (shown as
 * text) and the follow state with its coupon tooltip.
 */
class ArtistProfile(var followerCount: Int, isFollowing: Boolean) {
    val followerCountText = ObservableField(followerCount.toString())
    val isFollowing = ObservableBoolean(isFollowing)
    val isFollowTooltipVisible = ObservableBoolean(false)
}
