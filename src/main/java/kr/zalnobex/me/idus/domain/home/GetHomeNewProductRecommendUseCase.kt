package kr.zalnobex.me.idus.domain.home

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import resource.Resource

/**
 * Loads the new-product recommendations for the user's recently viewed products: their uuids are
 * added to apiUrl as product_uuid parameters, and the response is delivered with those uuids.
 */
class GetHomeNewProductRecommendUseCase(val api: ProductApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
    ) {
        val productUuids = ArrayList<String>()
        val disposable = api.getRecentlyViewedProducts()
            .map(RecentlyViewedUuidMapper)
            .flatMap(NewProductRecommendUrlBuilder(productUuids, this, apiUrl))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NewProductRecommendSuccessCallback(productUuids, callback), NewProductRecommendErrorCallback(callback))
        compositeDisposable.add(disposable)
    }
}
