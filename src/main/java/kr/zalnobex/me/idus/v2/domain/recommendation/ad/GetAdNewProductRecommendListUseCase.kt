/*
 * Fetches ad new-product recommendations from RecommendApi and reports them through one ApiResult
 * callback. When override is set, execute may first replace the caller's request with one built
 * from recently viewed products. The call runs on the io scheduler, results arrive on the Android
 * main thread, and the subscription is added to the caller's CompositeDisposable, so clearing that
 * container cancels the call.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.ad

import api.RecommendApi
import common.onEmpty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.newproduct.AdNewProductRecommendRequest
import product.RecentlyViewedProductManager
import result.ApiResult
import session.UserSession

class GetAdNewProductRecommendListUseCase @Inject constructor(
    private val apis: RecommendApi,
    private val recentlyViewedProductManager: RecentlyViewedProductManager
) {

    fun execute(
        override: Boolean,
        request: AdNewProductRecommendRequest,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<WeldaTroResponse>) -> Unit
    ): Disposable {
        var adRequest = request
        if (override) {
            // Creates and stores a UserSession when none exists, so later callers share that
            // instance.
            val session = UserSession.instance ?: UserSession().also { UserSession.instance = it }
            val userId = UserSession.getUserInfo(session)?.userId
            // Users without an id, or with the shared default id, get a request built from recently viewed products
            val isDefaultUser = try {
                // A null or empty id counts as a default user, just like the fixed id below.
                if (userId != null && userId.isNotEmpty()) {
                    "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                } else {
                    true
                }
            } catch (e: Exception) {
                // Any failure while checking the id also counts as a default user, so the recently
                // viewed request is used.
                true
            }
            if (isDefaultUser) {
                adRequest = AdNewProductRecommendRequest(recentlyViewedProductManager.getRecentlyViewedProducts())
            }
        }
        // With override false, or with a user id that is neither empty nor the default one, the
        // caller's request is sent unchanged.
        return apis.getAdNewProductRecommendList(adRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError(AdNewProductRecommendErrorCallback(callback))
            .subscribe(SuccessCallback(callback))
            .addTo(compositeDisposable)
    }

    /**
     * The cast assumes the api always wraps an WeldaTroResponse in Item; any other type throws
     * here.
     */
    @Suppress("FunctionName")
    private fun SuccessCallback(callback: (ApiResult<WeldaTroResponse>) -> Unit) = { item: Item ->
        val response = item.item as WeldaTroResponse
        if (response.products == null || response.products.isEmpty()) {
            // A null or empty products list reports empty instead of a Success with no products.
            callback.onEmpty()
        } else {
            callback(ApiResult.Success(item.item))
        }
    }

    /**
     * Passes each stream error to the callback as ApiResult.Failure.
     */
    @Suppress("FunctionName")
    private fun AdNewProductRecommendErrorCallback(
        callback: (ApiResult<WeldaTroResponse>) -> Unit
    ) = { throwable: Throwable ->
        callback(ApiResult.Failure(throwable))
    }
}
