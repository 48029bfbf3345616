/*
 * Requests new-product ad recommendations and reports the outcome to a Result2 callback on the
 * main thread. On a first load with no usable user id, the request is rebuilt from the recently
 * viewed product ids that the WebBridgeAdapter supplies. The subscription is added to the given
 * CompositeDisposable and is also returned.
 */
package app.recommend2

import api2.ProductApi
import app.session.UserSession
import app.util.Result2
import webbridge.WebBridgeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.newproduct.AdNewProductRecommendRequest

class AdNewProductRecommendLoader(
    private val recentlyViewedProductManager: WebBridgeAdapter,
    private val apis: ProductApi,
) {
    fun load(
        isFirstLoad: Boolean,
        body: AdNewProductRecommendRequest,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<WeldaTroResponse>) -> Unit
    ): Disposable {
        var request = body
        if (isFirstLoad) {
            val uuid = UserSession.getInstance().getUserInfo()?.uuid
            val noUser = try {
                // A null or empty uuid counts as no user, and so does a uuid equal to the fixed
                // literal.
                if (uuid != null && "" != uuid) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
                } else {
                    true
                }
            } catch (e: Exception) {
                true
            }
            // No user id, or the default one: build the request from recently viewed products
            if (noUser) {
                // The replacement keeps nothing from body; only seedUuidList is set.
                request = AdNewProductRecommendRequest(seedUuidList = recentlyViewedProductManager.loadRecentProductUuids())
            }
        }
        val scheduled = SingleObserveOn(apis.getAdNewProductRecommends(request), AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        // A success with a null item is reported as Empty, not Success.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(scheduled) { callback(Result2.Failure(it)) }
            .subscribe { response -> callback(response.item?.let { Result2.Success(it) } ?: Result2.Empty()) }
        compositeDisposable.add(disposable)
        return disposable
    }
}
