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
        val subscribed = apis.getRecommendQuery().subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        val observed = subscribed.observeOn(mainThread)
        val disposable = observed.subscribe({ callback(it.recommendQuery) }, { callback(null) })
        compositeDisposable.add(disposable)
    }

}
