package coupon4

import api2.CouponApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse

/**
 * Loads the package coupons of a download type (CouponApi.fetchPackageCoupons, no id) and hands
 * the answer to the callback on the main thread, or the error as a Failure. The subscription goes
 * into the caller's disposables.
 */
class GetDownloadableCouponsUseCase(private val couponApi: CouponApi) {

    operator fun invoke(
        type: CouponDownloadType,
        disposables: CompositeDisposable,
        callback: (Result2<CouponExhibitionsDownloadableResponse>) -> Unit
    ) {
        disposables.add(
            couponApi.fetchPackageCoupons(type, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { callback(Result2.Success(it)) },
                    { callback(Result2.Failure(it)) }
                )
        )
    }
}
