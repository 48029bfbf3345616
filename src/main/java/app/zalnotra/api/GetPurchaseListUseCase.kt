package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import kr.zalnobex.me.idus.domain.gift.shop.GetGiftPurchaseListUseCaseExecute2
import resource.Resource

/**
 * The recent purchases unit at [url]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetPurchaseListUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, disposables: CompositeDisposable, callback: (Resource<ZalnoTraProductListResponse>) -> Unit) {
        val onSuccess = GetGiftPurchaseListUseCaseExecute2(callback)
        val onError = { error: Throwable -> callback(Resource.Error(error)) }
        val disposable = apis.fetchProductList(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposables.add(disposable)
    }
}
