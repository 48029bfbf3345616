package coupontracker;

import kr.zalnobex.me.idus.v2.presentation.coupon.main.log.SelvaRiaService;
import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new SelvaRiaService for each call, from the arguments passed to create.
 */
public final class CouponTrackerFactoryImpl implements SelvaRiaService.LogServiceFactory {
    @Override
    public final SelvaRiaService create(LifecycleOwner lifecycleOwner) {
        return new SelvaRiaService(lifecycleOwner);
    }
}
