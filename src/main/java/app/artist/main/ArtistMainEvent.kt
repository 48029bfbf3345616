package app.artist.main

import app.result5.BaseState
import app.result5.UiEvent
import app.text.spanned.SpannableLabel
import kr.zalnobex.me.idus.api.model.artist.quickprofile.DrateViaMenu
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampType
import kr.zalnobex.me.idus.presentation.artist.follow.viewmodel.ArtistFollowCouponViewModel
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

    /** Asks the artist page to show [tab]; sent to the page's view model, not logged. */
    class OpenTab(val tab: ArtistMainTabs) : BaseState()

    /** Asks the artist page to show the popup of a loyalty [stamp]; sent like [OpenTab]. */
    class OpenStamp(val stamp: StampType) : BaseState()

    /** Asks the artist page to open the user's reviews; sent like [OpenTab]. */
    object OpenReviews : BaseState()

    /** Asks the artist page to open the login screen; sent like [OpenTab]. */
    object ShowLogin : BaseState()

    /** Asks the artist page to show [message] in an alert; sent like [OpenTab]. */
    class ShowAlert(val message: String) : BaseState()

    /** Asks the artist page to show [message] as a toast; sent like [OpenTab]. */
    class ShowToast(val message: String) : BaseState()

    /** Asks the artist page to show the coupon granted for following; sent like [OpenTab]. */
    class ShowFollowCoupon(val viewModel: ArtistFollowCouponViewModel) : BaseState()

    /** Asks the artist page to show the affiliate [coupon] sheet; sent like [OpenTab]. */
    class ShowAffiliateCoupon(val coupon: SpannableLabel) : BaseState()

    /** Asks the artist page to point at its follow button; sent like [OpenTab]. */
    object ShowActionGuide : BaseState()

    /** Asks the artist page to show the loyalty tab tooltip; sent like [OpenTab]. */
    object ShowLoyaltyTooltip : BaseState()

    /** Carries the tab [menus] the artist page was loaded with; sent like [OpenTab]. */
    class TabMenusLoaded(val menus: List<DrateViaMenu>) : BaseState()

    /** Asks for following ([isFollow] true) or unfollowing the artist; sent like [OpenTab]. */
    class FollowRequest(val isFollow: Boolean) : BaseState()

    /** Carries nothing; sent when a request ends without anything to show. */
    object Empty : BaseState()
}
