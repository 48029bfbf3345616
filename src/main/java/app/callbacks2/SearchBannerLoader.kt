package app.callbacks2

import api2.SearchApi
import kr.zalnobex.me.idus.v2.api.model.search.RecommendQuery

class SearchBannerLoader(
    val apis: SearchApi
) {

    /**
     * The request runs on the io scheduler, the result is observed on the main thread, and the
     * subscription is tied to compositeDisposable. A failed request or an empty answer gives the
     * callback null.
     */
    fun load(compositeDisposable: io.reactivex.disposables.CompositeDisposable, callback: (RecommendQuery?) -> Unit) {
        val disposable = observed().subscribe({ callback(it.recommendQuery) }, { callback(null) })
        compositeDisposable.add(disposable)
    }

    /** The recommend-query request, run on the io scheduler and observed on the main thread. */
    private fun observed() = apis.getRecommendQuery().subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Same request as [load], but the callback gets the whole response as a Result2: Success with
     * the response, or Failure with the request's error.
     */
    fun loadSearchBanner(compositeDisposable: io.reactivex.disposables.CompositeDisposable, callback: (app.util.Result2<*>) -> Any?) {
        compositeDisposable.add(observed().subscribe({ callback(app.util.Result2.Success(it)) }, { callback(app.util.Result2.Failure<Nothing>(it)) }))
    }

}
