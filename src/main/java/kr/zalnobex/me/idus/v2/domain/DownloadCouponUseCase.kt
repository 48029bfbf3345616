/*
 * Sends a download request for a single coupon id and reports the outcome through one callback. It
 * wires the paired error and success handler classes into an Rx chain.
 */
package kr.zalnobex.me.idus.v2.domain

import api2.CouponApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponRequestBody
import result.ApiResult

class DownloadCouponUseCase(private val couponApis: CouponApi) {
    fun execute(id: Int, callback: (ApiResult<CouponDownloadResponse>) -> Unit): Disposable {
        // The single id is sent as a one-element array; for example, id 7 becomes [7].
        val body = CouponRequestBody(intArrayOf(id))
        // The request runs on the io scheduler and results arrive on the Android main thread. The
        // caller can dispose the returned Disposable to stop delivery.
        return couponApis.requestCouponDownload(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Consumer(DownloadCouponUseCaseErrorHandler(callback)))
            .subscribe(Consumer(DownloadCouponUseCaseSuccessHandler(callback)))
    }
}
