/*
 * Holds follow-coupon text; confirming posts a click event to the bus, then runs onConfirm if one
 * is set.
 */
package kr.zalnobex.me.idus.presentation.artist.follow.viewmodel

import clickevents.FollowCouponClickEvent
import eventbus.EventBus

class ArtistFollowCouponViewModel(
    val couponTitle: CharSequence,
    val couponDescription: CharSequence
) {
    val clickConfirm = {
        EventBus.post(FollowCouponClickEvent(0))
        onConfirm?.invoke()
    }
    var onConfirm: (() -> Unit)? = null
}
