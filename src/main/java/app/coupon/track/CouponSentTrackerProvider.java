package app.coupon.track;

import androidx.lifecycle.LifecycleOwner;
import coupon.track.CouponSentTracker;

/**
 * The sent-coupon list's tracker factory (no dependencies): a new CouponSentTracker per create().
 */
public final class CouponSentTrackerProvider implements CouponSentTracker.Factory {
    @Override
    public final CouponSentTracker create(LifecycleOwner owner) {
        return new CouponSentTracker(owner);
    }
}
