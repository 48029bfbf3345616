package app.artist.main

import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

/**
 * Taps on the artist page that its logger records.
 */
sealed class ArtistMainEvent : UiEvent() {

    /** The follow button of the top bar; [followed] is the state asked for (null for a guest). */
    class TopFollowClick(val followed: Boolean?) : ArtistMainEvent()

    object HomeClick : ArtistMainEvent()

    object CartClick : ArtistMainEvent()

    object SupportClick : ArtistMainEvent()

    object LoyaltyBannerClick : ArtistMainEvent()

    object NoticeClick : ArtistMainEvent()

    /** The floating message button, pressed while [tab] was shown. */
    class MessageClick(val tab: ArtistMainTabs?) : ArtistMainEvent()

    sealed class QuickProfile : ArtistMainEvent() {
        /** The follow button of the quick profile; [followed] as in [TopFollowClick]. */
        class ProfileFollowClick(val followed: Boolean?) : QuickProfile()
    }

    sealed class Coupon : ArtistMainEvent() {
        /** A coupon that needs following was tapped. */
        class CouponFollowClick(val alreadyFollowing: Boolean, val couponId: Long) : Coupon()
    }
}
