package injection;

import app.inject.Provider;
import app.injection.MyCouponFragmentSubcomponentFactory;

/**
 * Provides the injector factory of the my-coupon fragment. Like the membership bottom sheet
 * factory it is built with no arguments, so the factory it hands out needs nothing from the
 * component; each get() hands out a new one.
 */
public final class MyCouponFragmentFactory implements Provider {

    @Override
    public final Object get() {
        return new MyCouponFragmentSubcomponentFactory();
    }
}
