/*
 * Issues a single coupon by id through CouponApi, runs the request on the io scheduler and reports
 * Success or Failure to a callback on the main thread.
 */
package coupon4

import api2.CouponApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponRequestBody

class CouponIssuer(val couponApis: CouponApi) {
    fun requestCouponDownload(
            couponId: Int, callback: (result: Result2<CouponDownloadResponse>) -> Unit
    ): Disposable {
        // The body holds an int array, so the single id is sent as a one-element array, for
        // example 42 becomes [42].
        val requestBody = CouponRequestBody(intArrayOf(couponId))
        return couponApis.requestCouponDownload(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(Result2.Failure(it)) }
            .subscribe { result -> callback(Result2.Success(result)) }
    }
}
