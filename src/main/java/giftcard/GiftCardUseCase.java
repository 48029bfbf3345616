package giftcard;

import app.inject.Provider;
import com.google.android.gms.internal.ads.z31_2;

/**
 * The limited coupon tab's use case bundle as the generated CardInjector builds it: each get() gives a new z31_2
 * whose slots a to d hold the first four providers' values in order (a the limited coupon fetch, CouponApisHolderG;
 * d the notice check requests, FetchRequests - the two the view model reads); the fifth (the keyed fetch requests, the
 * push switch update) is the bundle's pushStateUseCase.
 */
public final class GiftCardUseCase implements Provider<z31_2> {
    public final Provider<?> first;
    public final Provider<?> second;
    public final Provider<?> third;
    public final Provider<?> fourth;
    public final Provider<?> fifth;

    public GiftCardUseCase(Provider<?> first, Provider<?> second, Provider<?> third, Provider<?> fourth, Provider<?> fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final z31_2 get() {
        return new z31_2(this.first.get(), this.second.get(), this.third.get(), this.fourth.get(), this.fifth.get());
    }
}
