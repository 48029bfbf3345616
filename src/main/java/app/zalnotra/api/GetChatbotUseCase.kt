package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraChatbotResponse
import kr.zalnobex.me.idus.domain.gift.shop.GetZalnoTraChatbotUseCaseExecute1
import kr.zalnobex.me.idus.domain.gift.shop.GetZalnoTraChatbotUseCaseExecute2
import resource.Resource

/**
 * The chatbot unit at [url]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetChatbotUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, disposables: CompositeDisposable, callback: (Resource<ZalnoTraChatbotResponse>) -> Unit) {
        val onSuccess = GetZalnoTraChatbotUseCaseExecute2(callback)
        val onError = GetZalnoTraChatbotUseCaseExecute1(callback)
        val disposable = apis.fetchChatbot(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposables.add(disposable)
    }
}
