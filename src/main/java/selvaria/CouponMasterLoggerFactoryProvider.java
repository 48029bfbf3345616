package selvaria;

import androidx.lifecycle.LifecycleOwner;
import app.coupon.master.CouponMasterLogger;
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType;

/**
 * Creates a new CouponMasterLogger for each call, from the arguments passed to create.
 */
public final class CouponMasterLoggerFactoryProvider implements CouponMasterLogger.Factory {
    @Override
    public final CouponMasterLogger create(CartListType listType, LifecycleOwner owner) {
        return new CouponMasterLogger(listType, owner);
    }
}
