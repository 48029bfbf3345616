package couponview

import androidx.lifecycle.Observer
import event.EntityAction
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity

/**
 * Hands the latest state of the coupon view model to the coupon screen; states that are not
 * entity actions are ignored.
 */
class StateObserver(private val activity: CouponActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        (value as? EntityAction)?.let { activity.handleViewEvent(it) }
    }
}
