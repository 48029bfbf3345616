/*
 * Requests a package coupon for a download type and optional id, and reports the outcome to a
 * callback on the main thread.
 */
package coupon4

import api2.CouponApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType

class CouponDownloader (val couponApis: CouponApi){
    fun downloadCoupon(type: CouponDownloadType , id: Int? = null , callback: (result: Result2<*>) -> Unit): Disposable {
        // The request runs on the io scheduler; an error reaches the callback as a Failure through
        // doOnError.
        return couponApis.requestPackageCoupon(type, id, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(Result2.Failure<Nothing>(it)) }
            .subscribe { result ->
            callback(Result2.Success(result))
        }
    }
}
