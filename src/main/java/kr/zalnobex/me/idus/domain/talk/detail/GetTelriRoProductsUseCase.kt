/*
 * Fetches the products for an article through ApiService and reports them to a callback as a
 * Resource. The request runs on the IO scheduler and its outcome arrives on the Android main
 * thread. An empty list goes to EmptyResultHelper.notifyEmpty rather than Success.
 */
package kr.zalnobex.me.idus.domain.talk.detail

import callbacks.ResultConsumer
import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import mappers.ErrorMapper
import remote.ApiService
import resource.Resource

class GetTelriRoProductsUseCase(
    val apis: ApiService
) {
    /**
     * Returns the Disposable so the caller can cancel the request and stop further callbacks.
     */
    fun execute(articleId: String, callback: (Resource<List<ProductsResponse>>) -> Unit): Disposable {
        val onError: (Throwable) -> Unit = { callback(Resource.Error(it)) }
        val onSuccess: (Items<ProductsResponse>) -> Unit = { items ->
            if (items.items.isNullOrEmpty()) {
                EmptyResultHelper.notifyEmpty(callback)
            } else {
                // The list is known to be non-null here, so the empty fallback only satisfies the
                // nullable type.
                callback(Resource.Success(items.items ?: listOf()))
            }
        }
        val observed = SingleObserveOn(apis.getTelriRoProducts(articleId).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread())
        // The int argument selects the behaviour inside the shared consumer adapter
        return SingleDoOnError(observed, ErrorMapper(6, onError)).subscribe(ResultConsumer(29, onSuccess))
    }
}
