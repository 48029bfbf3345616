package couponview

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import event.EntityAction
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity

/**
 * Hands each action of the coupon view model (a registration success) to the coupon screen once;
 * an action already taken by another observer, or one that is not an entity action, is skipped.
 */
class ActionObserver(private val activity: CouponActivity) : Observer<ConsumableEvent<Any>> {
    override fun onChanged(value: ConsumableEvent<Any>) {
        (value.getContentIfNotHandled() as? EntityAction)?.let { activity.handleViewEvent(it) }
    }
}
