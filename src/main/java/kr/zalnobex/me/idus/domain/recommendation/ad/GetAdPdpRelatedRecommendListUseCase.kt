/*
 * Requests ad recommendations related to one product through HomeApi, keyed by category id and
 * product id, and reports the result through a Resource callback. Work is subscribed on the io
 * scheduler and delivered on the Android main thread, and the subscription is registered with the
 * caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.domain.recommendation.ad

import reporter.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import resource.Resource
import xd.HomeApi

class GetAdPdpRelatedRecommendListUseCase(
        private val apis: HomeApi
) {

    fun execute(
            productId: String,
            categoryId: String,
            compositeDisposable: CompositeDisposable,
            callback: (Resource<WeldaTroResponse>) -> Unit
    ): Disposable {
        // The API takes categoryId first and productId second, the reverse of the order of
        // execute's parameters.
        return apis.getAdPdpRelatedRecommendList(categoryId, productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    callback.invoke(Resource.Error(it))
                }
                .subscribe {
                    // A null or empty items list is passed to ErrorReporter.reportEmpty rather
                    // than delivered as Success.
                    if (it.value.items.isNullOrEmpty()) {
                        ErrorReporter.reportEmpty(callback)
                    } else {
                        callback.invoke(Resource.Success(it.value))
                    }
                }
                .also { compositeDisposable.add(it) }
    }
}
