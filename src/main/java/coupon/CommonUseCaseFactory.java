package coupon;

import api2.GiftCardApi;
import api2.UserApi;
import android.content.Context;
import app.apiholder.GetWeldaTroUseCase;
import app.coupon.my.CouponStringProvider;
import app.inject.Provider;
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.GiftCardCancelUseCase;

/**
 * Builds a use case over the value of provider; kind 0 is the my-coupon screen's string provider
 * over the Context (ShippingInfoMembersInjector's secondary), kind 28 is the WeldaTro use case over the UserApi,
 * kind 8 the gift card cancel use case over the GiftCardApi.
 * A new instance is built on every get call.
 */
public final class CommonUseCaseFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public CommonUseCaseFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new CouponStringProvider((Context) this.provider.get(), 0);
            case 8:
                return new GiftCardCancelUseCase((GiftCardApi) this.provider.get());
            case 28:
                return new GetWeldaTroUseCase((UserApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
