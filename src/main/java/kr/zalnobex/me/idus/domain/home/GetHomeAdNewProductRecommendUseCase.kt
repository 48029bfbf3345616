package kr.zalnobex.me.idus.domain.home

import api2.ProductApi
import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import resource.Resource

/**
 * The home's advertised new product section: the recently viewed products' uuids are added to the
 * section url as product_uuid parameters, and the response comes back paired with those uuids. A
 * response without products is reported as empty, never as Success.
 */
class GetHomeAdNewProductRecommendUseCase(val api: ProductApi) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit
    ) {
        val productUuids = ArrayList<String>()
        val disposable = api.getRecentlyViewedProducts()
            .map(RecentlyViewedProductsMapper)
            .flatMap(ProductUuidUrlBuilder(productUuids, this, apiUrl))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.items.isNullOrEmpty()) {
                        EmptyResultHelper.notifyEmpty(callback)
                    } else {
                        callback(Resource.Success(Pair(response, productUuids)))
                    }
                },
                { error -> callback(Resource.Error(error)) }
            )
        compositeDisposable.add(disposable)
    }
}
