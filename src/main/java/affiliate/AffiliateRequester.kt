package affiliate

import api2.MiscApi
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType

class AffiliateRequester(val api: MiscApi) {

    fun requestAffiliate(
        affiliateType: AffiliateType,
        authToken: String?,
        compositeDisposable: CompositeDisposable,
        callback: Callback<Boolean>
    ) {
        // Runs on the io scheduler and delivers on the main thread, so the callback may touch
        // views.
        val disposable = api.fetchAffiliateCoupon(affiliateType = affiliateType, authToken = authToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                callback.onError(error)
            }
            .subscribe { res ->
                callback.onComplete(res.isSuccess)
            }
        // Disposing the shared container drops the callback for a pending request.
        compositeDisposable.add(disposable)
    }
}
