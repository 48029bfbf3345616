/*
 * Loads a single TelriRo for an article from ApiService and reports it as a Resource. The call
 * runs on the IO scheduler and its outcome is delivered on the Android main thread. Failures
 * become Resource.Error and the unwrapped item becomes Resource.Success.
 */
package kr.zalnobex.me.idus.domain.talk.detail

import adapters.MapFunction
import functions.ConsumerFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.talk.detail.TelriRo
import remote.ApiService
import resource.Resource

class GetTelriRoUseCase(
    val apis: ApiService
) {
    fun execute(articleId: String, callback: (Resource<TelriRo>) -> Unit): Disposable {
        val onError: (Throwable) -> Unit = {
            callback(
                Resource.Error(
                    it
                )
            )
        }
        // Unwraps the Item envelope without any empty check, unlike the list use cases.
        val onSuccess: (Item<TelriRo>) -> Unit = { item ->
            callback(Resource.Success(item.item))
        }
        // subscribeOn moves the API call to the IO pool, while SingleObserveOn hands success and
        // error to the main thread.
        val observed = SingleObserveOn(apis.getTelriRo(articleId).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread())
        // The int argument selects the behaviour inside the shared consumer adapter
        return SingleDoOnError(observed, ConsumerFunction(0, onError)).subscribe(MapFunction(3, onSuccess))
    }
}
