package couponevent

import event.EntityAction
import kr.zalnobex.me.idus.v2.presentation.coupon.main.model.CouponTabType

/**
 * Actions of the coupon screen: [RegisterSuccess] goes from the coupon view model to its activity;
 * [SharedAction]s travel through the view model shared by the coupon tabs.
 */
sealed class CouponAction : EntityAction {

    /** A coupon code was registered; the activity shows a toast and moves to the MY tab. */
    object RegisterSuccess : CouponAction()

    sealed class SharedAction : CouponAction() {
        /** A coupon code was registered, so the tabs reload their lists. */
        object Registered : SharedAction()

        class SelectTab(val tab: CouponTabType) : SharedAction()

        object ShowSentTab : SharedAction()

        /** Emitted after a one-off shared action was handled, so it is not replayed. */
        object Reset : SharedAction()

        object Close : SharedAction()
    }
}
