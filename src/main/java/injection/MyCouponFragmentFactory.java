package injection;

import app.inject.Provider;
import app.injection.MyCouponFragmentSubcomponentFactory;

/**
 * Provides the injector factory of the my-coupon fragment. The factory it hands out builds the
 * fragment's coupon graph from this component; each get() hands out a new one.
 */
public final class MyCouponFragmentFactory implements Provider {
    public final AppComponent component;

    public MyCouponFragmentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new MyCouponFragmentSubcomponentFactory(this.component);
    }
}
