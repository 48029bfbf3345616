package mycouponviewmodel;

import app.inject.Provider;
import coupon.CouponUseCases;
import coupon4.CouponDownloader;
import coupon4.CouponIssuer;
import coupon4.GetCouponListUseCase;
import coupon4.GetDownloadableCouponsUseCase;

/**
 * The my-coupon view model's use-case group over the injector's four coupon factories, taken in
 * CouponUseCases' order (coupon list, downloadable coupons, coupon download, download of all).
 * A new group, with the factories' current values, on every get call.
 */
public final class MyCouponUseCases implements Provider {
    public final Provider couponListProvider;
    public final Provider downloadableCouponsProvider;
    public final Provider downloadCouponProvider;
    public final Provider downloadAllCouponsProvider;

    public MyCouponUseCases(Provider couponListProvider, Provider downloadableCouponsProvider,
                            Provider downloadCouponProvider, Provider downloadAllCouponsProvider) {
        this.couponListProvider = couponListProvider;
        this.downloadableCouponsProvider = downloadableCouponsProvider;
        this.downloadCouponProvider = downloadCouponProvider;
        this.downloadAllCouponsProvider = downloadAllCouponsProvider;
    }

    @Override
    public final Object get() {
        return new CouponUseCases(
                (GetCouponListUseCase) couponListProvider.get(),
                (GetDownloadableCouponsUseCase) downloadableCouponsProvider.get(),
                (CouponDownloader) downloadCouponProvider.get(),
                (CouponIssuer) downloadAllCouponsProvider.get());
    }
}
