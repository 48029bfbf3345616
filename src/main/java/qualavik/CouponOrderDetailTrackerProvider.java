package qualavik;

import androidx.lifecycle.LifecycleOwner;
import app.coupon.orderdetail.CouponOrderDetailTracker;

/**
 * Creates a new CouponOrderDetailTracker for each call, from the arguments passed to create.
 */
public final class CouponOrderDetailTrackerProvider implements CouponOrderDetailTracker.CouponOrderDetailTrackerFactory {
    @Override
    public final CouponOrderDetailTracker create(LifecycleOwner owner, long orderId) {
        return new CouponOrderDetailTracker(owner, orderId);
    }
}
