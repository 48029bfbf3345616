/*
 * Sends a coupon download request to the coupon API on the io scheduler. The callback gets the
 * response as a Success, or the error as a Failure, on the main thread. The returned Disposable
 * cancels the request.
 */
package app.product

import api2.CouponApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponRequestBody
import app.util.Result2 as Result

class CouponDownloader(
    private val api: CouponApi
) {
    fun download(
        request: CouponRequestBody,
        callback: (Result<CouponDownloadResponse>) -> Unit
    ): Disposable =
        api.requestCouponDownload(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback.invoke(Result.Failure(it))
            }
            .subscribe {
                callback.invoke(Result.Success(it))
            }
}
