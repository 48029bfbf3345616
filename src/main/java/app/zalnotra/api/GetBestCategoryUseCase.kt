package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraMireTecResponse
import kr.zalnobex.me.idus.domain.gift.shop.GetZalnoTraBestCategoryUseCaseExecute1
import kr.zalnobex.me.idus.domain.gift.shop.GetZalnoTraBestCategoryUseCaseExecute2
import resource.Resource

/**
 * The best gifts unit at [url], for [categoryId] (null for all). The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetBestCategoryUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, categoryId: Long?, disposables: CompositeDisposable, callback: (Resource<ZalnoTraMireTecResponse>) -> Unit) {
        val onSuccess = GetZalnoTraBestCategoryUseCaseExecute2(callback)
        val onError = GetZalnoTraBestCategoryUseCaseExecute1(callback)
        val disposable = apis.fetchMireTec(url, categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposables.add(disposable)
    }
}
