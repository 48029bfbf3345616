/*
 * Requests custom engraving products from ZalnoTraApi on the io scheduler and delivers the outcome
 * on the Android main thread through the callback. Errors arrive as Resource.Error, a response
 * with products becomes Resource.Success, and a null or empty products list goes to
 * ErrorReporter.reportEmpty instead.
 */
package kr.zalnobex.me.idus.domain.gift.shop

import reporter.ErrorReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraCustomEngravingResponse
import resource.Resource
import api2.ZalnoTraApi

class GetCustomEngravingProductsUseCase(
    private val apis: ZalnoTraApi
) {
    fun execute(
        apiUrl: String,
        id: Long?,
        offset: Long?,
        limit: Long?,
        excludeProductId: String?,
        sortType: Int?,
        deliveryType: Int?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<ZalnoTraCustomEngravingResponse>) -> Unit
    ): Disposable {
        val disposable = apis.getCustomEngravingProducts(apiUrl, id, offset, limit, excludeProductId, sortType, deliveryType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback.invoke(Resource.Error(it))
            }.subscribe {
                if (it.value.products.isNullOrEmpty().not())
                    callback.invoke(Resource.Success(it.value))
                else ErrorReporter.reportEmpty(callback)
            }

        // Adding the subscription to the caller's CompositeDisposable lets it be cleared with that
        // container, while the returned handle allows disposing this request alone.
        compositeDisposable.add(disposable)
        return disposable
    }
}
