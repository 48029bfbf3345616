package usecase;

import api2.CouponApi;
import app.inject.Provider;
import coupon4.CouponDownloader;
import coupon4.GetDownloadableCouponsUseCase;

/**
 * Builds a use case over the value of provider; for the my-coupon injector (ShippingInfoMembersInjector)
 * kind 29 is the downloadable-coupon query (GetDownloadableCouponsUseCase) and kind 28 the package
 * coupon download (CouponDownloader), both over the CouponApi. A new instance is built on every get call.
 */
public final class SimpleUseCaseFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public SimpleUseCaseFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 13:
                // The gift card checkout's string provider (EvlaVikActivityMembersInjector), over the Context.
                return new kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider((android.content.Context) this.provider.get());
            case 28:
                return new CouponDownloader((CouponApi) this.provider.get());
            case 29:
                return new GetDownloadableCouponsUseCase((CouponApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
