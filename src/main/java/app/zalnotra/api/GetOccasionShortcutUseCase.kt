package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelShortcutResponse
import kr.zalnobex.me.idus.domain.gift.shop.GetCalleRelShortcutUseCaseExecute1
import kr.zalnobex.me.idus.domain.gift.shop.GetCalleRelShortcutUseCaseExecute2
import resource.Resource

/**
 * The occasion shortcut unit at [url]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetOccasionShortcutUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, disposables: CompositeDisposable, callback: (Resource<CalleRelShortcutResponse>) -> Unit) {
        val onSuccess = GetCalleRelShortcutUseCaseExecute2(callback)
        val onError = GetCalleRelShortcutUseCaseExecute1(callback)
        val disposable = apis.fetchOccasionShortcut(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposables.add(disposable)
    }
}
