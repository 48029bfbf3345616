package couponview

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import event.EntityAction
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity

/**
 * Hands each action that the coupon tabs post on the shared view model (select a tab, show the
 * sent tab, close) to the coupon screen once; actions already taken are skipped.
 */
class SharedActionObserver(private val activity: CouponActivity) : Observer<ConsumableEvent<Any>> {
    override fun onChanged(value: ConsumableEvent<Any>) {
        (value.getContentIfNotHandled() as? EntityAction)?.let { activity.handleViewEvent(it) }
    }
}
