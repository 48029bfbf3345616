/*
 * Builds a request body that holds one coupon id, runs the download call on the io scheduler,
 * delivers on the Android main thread, and reports each outcome to the callback as a Resource.
 */
package kr.zalnobex.me.idus.domain.coupon

import api2.CouponApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponRequestBody
import resource.Resource

/**
 * Only one id is sent per call: a couponId of 7 goes out as CouponRequestBody(intArrayOf(7)), and
 * the returned Disposable lets the caller cancel the pending request.
 */
class DownloadCouponUseCase(private val couponApis: CouponApi) {
    /**
     * Download coupon with coupon id
     * @param couponId id of the coupon to download.
     * @param callback Resource<CouponDownloadResponse>
     */
    fun execute(
        couponId: Int,
        callback: (Resource<CouponDownloadResponse>) -> Unit
    ): Disposable = couponApis.requestCouponDownload(
        CouponRequestBody(intArrayOf(couponId))
    )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback.invoke(Resource.Error(it)) }
            .subscribe { result -> callback.invoke(Resource.Success(result)) }

}
