/*
 * Requests a coupon download through CouponApi and reports the outcome to a single Resource
 * callback on the Android main thread.
 */
package kr.zalnobex.me.idus.domain.product.detail

import api2.CouponApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponRequestBody
import resource.Resource

class DownloadCouponUseCase(
    private val api: CouponApi
) {
    fun execute(
        couponRequestBody: CouponRequestBody,
        callback: (Resource<CouponDownloadResponse>) -> Unit
    ): Disposable {
        // The request runs on the io scheduler and results arrive on the main thread; disposing
        // the returned Disposable stops delivery.
        return api.requestCouponDownload(couponRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(Resource.Error(it)) }
            .subscribe { response ->
                if (response.state == "success") {
                    callback(Resource.Success(response))
                } else {
                    // Any state other than exactly "success" becomes an error carrying a bare
                    // Throwable with no message.
                    callback(Resource.Error(Throwable()))
                }
            }
    }
}
