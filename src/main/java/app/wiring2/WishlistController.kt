/*
 * Toggles a product's wishlist state through FavoriteApi: when isWished is true it deletes the
 * favorite, and otherwise it adds it and first logs a Facebook add-to-wishlist event. The request
 * runs on the io scheduler, its result reaches the caller's Callback on the main thread through
 * CallbackAdapter wrappers, and its subscription joins the caller's CompositeDisposable.
 * putFavorite adapts a plain function into a Callback and takes the same path.
 */
package app.wiring2

import android.content.Context
import android.os.Bundle
import app.callback.Callback
import app.dispatch3.ResultMapper
import app.logging2.AppLog
import app.observer.CallbackAdapter
import com.facebook.appevents.AppEventsLogger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import api2.FavoriteApi

class WishlistController {
    val context: Context
    val apis: FavoriteApi

    constructor(context: Context, apis: FavoriteApi) {
        this.context = context
        this.apis = apis
    }

    fun addToWishlist(compositeDisposable: CompositeDisposable, productUuid: String, callback: Callback, isWished: Boolean) {
        // 페이스북 위시리스트 추가 이벤트를 기록한다.
        try {
            val eventParameters = Bundle()
            eventParameters.putString("fb_content_id", productUuid)
            eventParameters.putString("fb_content_type", "product")
            eventParameters.putString("fb_currency", "KRW")
            // The add-to-wishlist event is logged only on add.
            val logger = AppEventsLogger.newLogger(context)
            if (!isWished) logger.logEvent("fb_mobile_add_to_wishlist", eventParameters)
        } catch (e: Exception) {
            // An analytics failure is only logged, and the favorite request below still runs.
            AppLog.logError(e)
        }

        val observable: Completable

        // isWished is the state before the toggle: true removes the favorite and false adds it.
        if (isWished) {
            observable = apis.deleteFavoriteProduct(productUuid)
        } else {
            observable = apis.addFavoriteProduct(productUuid)
        }

        // Completion goes to the first adapter; errors pass through ResultMapper before the
        // callback is invoked with them.
        val subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackAdapter(4, callback), CallbackAdapter(19, ResultMapper(5) { callback(it) }))

        // Disposing the caller's CompositeDisposable cancels a request that is still pending, and
        // its callback is not invoked then.
        compositeDisposable.add(subscription)
    }

    /** [addToWishlist] with a plain function callback (the frequently purchased screen's form). */
    fun putFavorite(compositeDisposable: CompositeDisposable, productUuid: String, callback: (Any?) -> Unit, isFavorite: Boolean) =
        addToWishlist(compositeDisposable, productUuid, object : Callback { override fun invoke(p1: Any?): Any? = callback(p1) }, isFavorite)
}
