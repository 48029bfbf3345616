package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelThemeResponse
import kr.zalnobex.me.idus.domain.gift.shop.GetCalleRelThemeUseCaseExecute1
import kr.zalnobex.me.idus.domain.gift.shop.GetCalleRelThemeUseCaseExecute2
import resource.Resource

/**
 * The occasion theme unit at [url]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetZalvoRoUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, disposables: CompositeDisposable, callback: (Resource<CalleRelThemeResponse>) -> Unit) {
        val onSuccess = GetCalleRelThemeUseCaseExecute2(callback)
        val onError = GetCalleRelThemeUseCaseExecute1(callback)
        val disposable = apis.fetchZalvoRo(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposables.add(disposable)
    }
}
