package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraAnniversaryResponse
import kr.zalnobex.me.idus.domain.gift.shop.GetZalnoTraAnniversaryUseCaseExecute1
import kr.zalnobex.me.idus.domain.gift.shop.GetZalnoTraAnniversaryUseCaseExecute2
import resource.Resource

/**
 * The coming-anniversary unit at [url]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetAnniversaryUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, disposables: CompositeDisposable, callback: (Resource<ZalnoTraAnniversaryResponse>) -> Unit) {
        val onSuccess = GetZalnoTraAnniversaryUseCaseExecute2(callback)
        val onError = GetZalnoTraAnniversaryUseCaseExecute1(callback)
        val disposable = apis.fetchAnniversary(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposables.add(disposable)
    }
}
