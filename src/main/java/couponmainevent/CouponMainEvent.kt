package couponmainevent

import app.result5.UiEvent
import kr.zalnobex.me.idus.v2.presentation.coupon.main.model.CouponTabType

/** Events of the coupon main screen. */
sealed class CouponMainEvent : UiEvent() {
    /** Events of the screen's tabs. */
    sealed class Tab : CouponMainEvent() {
        /** Selects the tab [type]. */
        class Select(val type: CouponTabType) : Tab()
    }
}
