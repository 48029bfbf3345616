package app.zalnotra.api

import api2.ZalnoTraApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraReviewKeywordResponse
import resource.Resource

/**
 * The review keyword unit at [url], for [reviewKeyword]. The request runs on the io scheduler and [callback] gets the result on the main thread,
 * as Resource.Success or Resource.Error; the request is added to the caller's disposables.
 */
class GetReviewKeywordUseCase(val apis: ZalnoTraApi) {
    fun execute(url: String, reviewKeyword: String, disposables: CompositeDisposable, callback: (Resource<ZalnoTraReviewKeywordResponse>) -> Unit) {
        val disposable = apis.fetchProductsByReviewKeyword(url, reviewKeyword)
            .map { it.item ?: throw NoSuchElementException("review keyword response without item") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Resource.Success(it)) }, { callback(Resource.Error(it)) })
        disposables.add(disposable)
    }
}
