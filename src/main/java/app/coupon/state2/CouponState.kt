/*
 * Coupon screen states: loading, empty, and a family of tab states, one of which carries the
 * selected CouponTabType.
 */
package app.coupon.state2

import app.result5.BaseState
import kr.zalnobex.me.idus.v2.presentation.coupon.main.model.CouponTabType

sealed class CouponState : BaseState() {
    object Loading : CouponState()

    /**
     * Only TabStateB, TabStateC and TabSelected are subtypes of CouponTabState, so a when over
     * CouponTabState does not see TabStateA, TabStateD or TabStateE.
     */
    sealed class CouponTabState : CouponState() {
        object TabStateA : CouponState()
        object TabStateB : CouponTabState()
        object TabStateC : CouponTabState()
        object TabStateD : CouponState()
        object TabStateE : CouponState()
        class TabSelected(val tabType: CouponTabType) : CouponTabState()
    }

    object Empty : CouponState()
}
