package affiliate

import api2.MiscApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo

class AffiliateRequester(val api: MiscApi) {

    fun requestAffiliate(
        affiliateType: AffiliateType,
        affiliateCode: String,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<AffiliateCouponInfo>) -> Unit
    ) {
        // Runs on the io scheduler and delivers on the main thread, so the callback may touch
        // views.
        val disposable = api.fetchAffiliateCoupon(affiliateType = affiliateType, affiliateCode = affiliateCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                callback(Result2.Failure(error))
            }
            .subscribe { res ->
                // A response without a coupon item is reported as Empty.
                callback(res.item?.let { Result2.Success(it) } ?: Result2.Empty())
            }
        // Disposing the shared container drops the callback for a pending request.
        compositeDisposable.add(disposable)
    }
}
