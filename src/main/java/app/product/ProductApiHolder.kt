/*
 * Requests the package coupon download for a coupon type and a uuid on the io scheduler. The
 * callback gets the response or the error as a Result on the main thread.
 */
package app.product

import api2.CouponApi
import app.util.Result2 as Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType

/**
 * Holds the coupon API; downloads every coupon of one package (product, showroom, ...) at once.
 */
class ProductApiHolder(
    private val api: CouponApi
) {
    /**
     * The second argument of requestPackageCoupon is passed as null here, so only the type and the
     * uuid select the package.
     */
    fun downloadAll(
        type: CouponDownloadType,
        uuid: String,
        callback: (Result<CouponDownloadResponse>) -> Unit
    ): Disposable =
        api.requestPackageCoupon(type, null, uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.invoke(Result.Success(it)) },
                { callback.invoke(Result.Failure(it)) }
            )
}
