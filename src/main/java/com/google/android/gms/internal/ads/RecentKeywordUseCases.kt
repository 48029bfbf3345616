package com.google.android.gms.internal.ads

import api2.ProductApi
import app.callback3.CallbackDispatcher
import app.callbacks2.SearchKeywordLoader
import app.favorite.UpdateFavoriteUseCase
import app.util.Result2
import app.velrinor.ResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The recommended-keyword screen's use cases as app.search.recent.RecentKeywordViewModel calls them
 * (the shrunk name dn1 is the artist page's confirm action here, so the group goes by its role's
 * name): [b] loads the keyword recommendation for the typed or recent keywords,
 * [c] the user's recent search keywords, [d] adds a product to the wishlist or removes it.
 */
class RecentKeywordUseCases(
    productApi: ProductApi,
    searchKeywordLoader: SearchKeywordLoader,
    val d: UpdateFavoriteUseCase
) {
    val b = KeywordRecommendLoader(productApi)

    val c = RecentKeywordLoader(searchKeywordLoader)

    class KeywordRecommendLoader(private val api: ProductApi) {
        /**
         * Asks for the recommendation of [keywords] with [prevKeyword] as the keyword to select; the
         * answer reaches [callback] (velrinor ResponseHandler kind 2) on the main thread through
         * CallbackDispatcher kind 24 (Empty when it holds no products, else Success), an error as
         * Result2.Failure. The request is added to [disposables].
         */
        fun requestRecentKeywords(
            keywords: List<String>,
            prevKeyword: String,
            callback: ResponseHandler,
            disposables: CompositeDisposable
        ) {
            val disposable = api.getKeywordRecommendsByQuery(keywords, prevKeyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { CallbackDispatcher(24, callback).invoke(it) },
                    { callback.invoke(Result2.Failure<Nothing>(it)) }
                )
            disposables.add(disposable)
        }
    }

    class RecentKeywordLoader(private val loader: SearchKeywordLoader) {
        /**
         * The recent search keywords (SearchApi.getRecentKeywords) handed to [callback] as Result2:
         * Success(list) or Failure.
         */
        fun load(disposables: CompositeDisposable, callback: (Any?) -> Any?) {
            loader.load(disposables) { callback(it) }
        }
    }
}
