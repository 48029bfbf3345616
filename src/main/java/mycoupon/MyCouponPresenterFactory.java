package mycoupon;

import androidx.lifecycle.LifecycleOwner;
import app.selvaria.CouponLogger;

/**
 * The my-coupon fragment's presenter factory (ShippingInfoMembersInjector's first provider): the screen's coupon logger for
 * its lifecycle, which the fragment hands to the CouponListViewModel factory.
 */
public final class MyCouponPresenterFactory implements CouponLogger.Factory {
    @Override
    public final CouponLogger create(LifecycleOwner lifecycleOwner) {
        return new CouponLogger(lifecycleOwner);
    }
}
