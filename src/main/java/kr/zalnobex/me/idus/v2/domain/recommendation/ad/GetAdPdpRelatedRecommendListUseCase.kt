/*
 * Fetches ad recommendations related to a product page for a given user and reports them through
 * one ApiResult callback. The call runs on the io scheduler, delivers on the Android main thread,
 * and is added to the caller's CompositeDisposable. Errors become Failure, and a null or empty
 * products list goes to onEmpty.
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
import result.ApiResult

class GetAdPdpRelatedRecommendListUseCase @Inject constructor(
    private val apis: RecommendApi
) {

    fun execute(
        userUuid: String,
        productUuid: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<WeldaTroResponse>) -> Unit
    ): Disposable {
        // The api takes the product id before the user id, the reverse of execute's parameter
        // order.
        return apis.getAdPdpRelatedRecommendList(productUuid, userUuid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError(AdPdpRelatedRecommendErrorCallback(callback))
            .subscribe(SuccessCallback(callback))
            .addTo(compositeDisposable)
    }

    /**
     * Casts the wrapped item to WeldaTroResponse, so an item of any other type throws here.
     */
    @Suppress("FunctionName")
    private fun SuccessCallback(callback: (ApiResult<WeldaTroResponse>) -> Unit) = { item: Item ->
        val response = item.item as WeldaTroResponse
        if (response.products.isNullOrEmpty()) {
            callback.onEmpty()
        } else {
            callback(ApiResult.Success(item.item))
        }
    }

    @Suppress("FunctionName")
    private fun AdPdpRelatedRecommendErrorCallback(
        callback: (ApiResult<WeldaTroResponse>) -> Unit
    ) = { throwable: Throwable ->
        callback(ApiResult.Failure(throwable))
    }
}
