package usecase;

import api2.CouponApi;
import app.inject.Provider;
import coupon4.CouponIssuer;

/**
 * Builds a repository-backed use case over the value of provider; kind 28 is the coupon download
 * request (CouponIssuer) over the CouponApi (ShippingInfoMembersInjector's fourth coupon factory).
 * A new instance is built on every get call.
 */
public final class RepositoryUseCaseFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public RepositoryUseCaseFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The anniversary detail sheet's notification status update (StateBundle's second slot), over the
                // friend anniversary API.
                return new app.di.FriendNotificationUseCase((api2.FriendAnniversaryApi) this.provider.get());
            case 17:
                // The gift card checkout's payment use case (EvlaVikActivityMembersInjector), over the GiftCardApi.
                return new account.apis.AccountApisWrapper((api2.GiftCardApi) this.provider.get());
            case 26:
                // The gift card checkout's account use case (EvlaVikActivityMembersInjector's second slot), over the
                // AccountApi.
                return new app.api.holder.ApiHolderA((api2.AccountApi) this.provider.get());
            case 28:
                return new CouponIssuer((CouponApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
