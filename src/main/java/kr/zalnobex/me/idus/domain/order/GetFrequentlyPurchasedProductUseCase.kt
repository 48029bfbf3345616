package kr.zalnobex.me.idus.domain.order

import api2.OrderApi2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import resource.Resource

/**
 * Loads one page of the frequently purchased products. [next] is the cursor of the page before;
 * the first page is asked for with an empty cursor. The page, an empty result or the failure
 * reaches the callback on the main thread.
 */
class GetFrequentlyPurchasedProductUseCase(private val api: OrderApi2) {

    fun loadFrequentlyPurchasedProducts(
        next: String?,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<FrequentlyPurchasedProductResponse>) -> Unit,
    ) {
        val onSuccess = GetFrequentlyPurchasedProductUseCaseExecute2(callback)
        val onError = GetFrequentlyPurchasedProductUseCaseExecute1(callback)
        compositeDisposable.add(
            api.getFrequentlyPurchasedProducts(next.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }
}
