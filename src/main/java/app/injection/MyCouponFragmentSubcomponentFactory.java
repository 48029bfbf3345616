package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import app.coupon.my.MyCouponFragment;

/**
 * Builds the my-coupon fragment injector: case 6 of {@link IndexedInjectorFactory} wires its coupon presenter and view-model factories.
 */
public final class MyCouponFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public MyCouponFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((MyCouponFragment) instance).getClass();
        // The coupon graph of this fragment is built by case 6 of IndexedInjectorFactory.
        return new IndexedInjectorFactory(this.component, 6).create(instance);
    }
}
