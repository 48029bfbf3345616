package coupon;

import app.inject.Provider;

/**
 * Coupon provider switch of the generated injectors, chosen by kind over the coupon API provider it wraps. Only
 * kind 0 is built (the limited coupon tab's use case bundle, slot b, which its view model does not read); it hands
 * out the coupon API itself.
 */
public final class CouponProviderSwitch implements Provider<Object> {
    public final Provider<?> provider;
    public final int kind;

    public CouponProviderSwitch(Provider<?> provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.provider.get();
            default:
                throw new AssertionError(this.kind);
        }
    }
}
