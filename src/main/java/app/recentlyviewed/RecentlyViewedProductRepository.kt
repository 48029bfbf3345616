package app.recentlyviewed

import api2.ProductApi
import app.util.Result2
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.search.main.ProductUuidRequest
import session.UserSession
import webbridge.WebBridgeAdapter

class RecentlyViewedProductRepository(private val recentlyViewedProductManager: WebBridgeAdapter, private val apis: ProductApi) {

    fun loadRecentlyViewedProducts(compositeDisposable: CompositeDisposable, callback: Callback<Any?, Unit>) {
        val userId = UserSession.getUserInfo()?.uuid
        // A missing uuid or the shared guest account uuid counts as a guest
        val isGuestUser = try {
            userId.isNullOrEmpty() || userId == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        } catch (e: Exception) { true }

        // Guests ask for products by the locally stored uuid list; signed-in users use the
        // server-side list.
        val observable = if (isGuestUser) {
            val items: List<String> = recentlyViewedProductManager.loadRecentProductUuids()
            apis.getGuestRecentlyViewedProducts(ProductUuidRequest(items))
                .map { response ->
                    Result2.Success(response.items.orEmpty())
                }
        } else {
            apis.getRecentlyViewedProducts()
                .map { response ->
                    Result2.Success(response.items.orEmpty())
                }
        }
        // The subscription is added to the caller's container, so disposing it cancels the
        // request; errors reach the callback as Failure carrying the throwable.
        compositeDisposable.add( 
            observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(Result2.Failure<Nothing>(it))
            }
            .subscribe { result ->
                callback(result)
            })
    }

}
