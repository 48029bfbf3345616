package kr.zalnobex.me.idus.v2.presentation.artist.follow.viewmodel

import xj.EventBus
import yj.CouponConfirmEvent

/**
 * 아티스트 팔로우 쿠폰 다이얼로그의 뷰 모델.
 * @property clickConfirm 확인 클릭
 */
class ArtistFollowCouponViewModel(val couponTitle: CharSequence, val couponDescription: CharSequence) {
    /**
     * Left null until a dialog assigns it; confirm then only posts the event.
     */
    var onConfirm: (() -> Unit)? = null

    /**
     * The confirm event is published before the callback runs, so listeners see it even if the
     * callback dismisses the dialog.
     */
    val clickConfirm = {
        EventBus.subject.onNext(CouponConfirmEvent())
        onConfirm?.invoke()
    }
}
