package coupontracker;

import kr.zalnobex.me.idus.v2.presentation.coupon.main.log.SelvaRiaService;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity;

/**
 * Creates a new SelvaRiaService for each call, from the arguments passed to create.
 */
public final class CouponTrackerFactoryImpl implements SelvaRiaService.LogServiceFactory {
    @Override
    public final SelvaRiaService create(CouponActivity lifecycleOwner) {
        return new SelvaRiaService(lifecycleOwner);
    }
}
