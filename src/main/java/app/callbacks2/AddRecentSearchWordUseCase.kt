/*
 * Sends a search word, with its reference type and optional image URL, to the search API's history
 * call on the io scheduler. It reports the outcome to an optional callback on the main thread as a
 * Result2.
 */
package app.callbacks2

import api2.SearchApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.AddRecentlyWordRequest
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType

class AddRecentSearchWordUseCase(
    private val searchApis: SearchApi,
) {
    fun addRecentSearchWord(
        searchWord: String,
        referenceType: SearchReferenceType,
        imageUrl: String?,
        compositeDisposable: CompositeDisposable,
        resultCallback: ((Any?) -> Any?)?,
    ) {
        val request = AddRecentlyWordRequest(searchWord, referenceType, imageUrl)
        val disposable = searchApis.addSearchHistory(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ResultMapper(0, { e: Any? -> resultCallback?.invoke(Result2.Failure<Unit>(e as Throwable)) }))
            // The error was already passed to the callback by doOnError.
            .subscribe({ resultCallback?.invoke(Result2.Success(Unit)) }, { })
        // The subscription belongs to the caller's CompositeDisposable, so clearing that container
        // cancels a call still in flight.
        compositeDisposable.add(disposable)
    }
}
