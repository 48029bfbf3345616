/*
 * Fetches the product list for one article on the io scheduler and hands the outcome to the
 * callback on the Android main thread.
 */
package kr.zalnobex.me.idus.v2.domain.talk.detail

import api.TelriRoApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import result.ApiResult

class GetTelriRoProductsUseCase(
    private val apis: TelriRoApi
) {
    fun execute(articleId: String, callback: (ApiResult<List<ProductsResponse>>) -> Unit): Disposable {
        return apis.fetchProducts(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(::GetTelriRoProductsUseCaseExecute1.invoke(callback))
            .subscribe(::GetTelriRoProductsUseCaseExecute2.invoke(callback))
    }
}
