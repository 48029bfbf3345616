package detailevent

import logevent.LogEvent

/** Events of the artist section of the product detail: the follow button and its coupon tooltip. */
sealed class ArtistFollowEntity : LogEvent {

    class CloseFollowCouponTooltip : ArtistFollowEntity()

    class FollowClick : ArtistFollowEntity()
}
