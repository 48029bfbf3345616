package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse
import resource.Resource

/**
 * The line banner unit at [url]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetLineBannerUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, disposables: CompositeDisposable, callback: (Resource<ZalnoTraLineBannerResponse>) -> Unit) {
        val onSuccess = { response: ZalnoTraLineBannerResponse -> callback(Resource.Success(response)) }
        val onError = { error: Throwable -> callback(Resource.Error(error)) }
        val disposable = apis.fetchLineBanner(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposables.add(disposable)
    }
}
