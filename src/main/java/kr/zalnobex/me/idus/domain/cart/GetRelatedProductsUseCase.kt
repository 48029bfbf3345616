/*
 * Fetches cart ad recommendations on the io scheduler and delivers them on the main thread. Errors
 * go to a Failure handler, and results go to a handler that checks them for content. The caller
 * receives the Disposable and can use it to cancel the request.
 */
package kr.zalnobex.me.idus.domain.cart

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.cart.AdCartRecommendRequest
import api2.CartApi as RecommendApi
import result.UseCaseResult

class GetRelatedProductsUseCase(
    val api: RecommendApi
) {
    fun execute(request: AdCartRecommendRequest, callback: (UseCaseResult<WeldaTroResponse>) -> Unit): Disposable {
        // doOnError runs the Failure handler as a side effect before the error reaches the
        // subscriber.
        return api.fetchCartAdRecommends(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(GetRelatedProductsUseCaseExecute1(callback))
            .subscribe(GetRelatedProductsUseCaseExecute2(callback))
    }
}
