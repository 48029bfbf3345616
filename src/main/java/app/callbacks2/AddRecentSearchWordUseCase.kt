package app.callbacks2

import api2.SearchApi
import functions.Callback
import app.response.ResponseLambda
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.AddRecentlyWordRequest
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType

internal class AddRecentSearchWordUseCase(
    private val searchApis: SearchApi,
) {
    /**
     * A null resultCallback is passed as is to both handlers.
     */
    fun addRecentWord(
        searchWord: String,
        referenceType: SearchReferenceType,
        imageUrl: String?,
        compositeDisposable: CompositeDisposable,
        resultCallback: Callback?,
    ) {
        val request = AddRecentlyWordRequest(searchWord, referenceType, imageUrl)
        // The call runs on the io scheduler and delivers on the main thread. Adding the disposable
        // to the caller's composite lets clearing it cancel the request.
        val disposable = searchApis.addSearchHistory(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .c(ResultMapper(0, ResponseLambda(5, resultCallback)))
            .subscribe(ResponseConsumer(resultCallback))
        compositeDisposable.add(disposable)
    }
}
