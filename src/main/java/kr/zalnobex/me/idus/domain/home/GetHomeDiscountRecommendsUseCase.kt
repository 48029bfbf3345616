package kr.zalnobex.me.idus.domain.home

import api2.ProductApi
import helper.EmptyResultHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeDiscountRecommendsResponse
import resource.Resource
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The home's discount recommendation section: the recently viewed products' uuids are added to
 * the section url as product_uuid parameters (DiscountRecommendsUrlBuilder), and a non-empty
 * response comes back paired with those uuids (DiscountRecommendsResultHandler). A response
 * without products is reported as empty, never as Success.
 */
class GetHomeDiscountRecommendsUseCase(
    private val productApi: ProductApi,
    val api: Api
) {
    /** The section url is given by the home template, so the request takes the full url. */
    interface Api {
        @GET
        fun fetchUrl(@Url url: String): Single<HomeDiscountRecommendsResponse?>
    }

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<Pair<HomeDiscountRecommendsResponse, List<String>>>) -> Unit
    ) {
        val productUuids = ArrayList<String>()
        val disposable = productApi.getRecentlyViewedProducts()
            .map(RecentlyViewedProductsMapper)
            .flatMap(DiscountRecommendsUrlBuilder(apiUrl, productUuids, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    // A null body counts as a response without products.
                    if (response == null) {
                        EmptyResultHelper.notifyEmpty(callback)
                    } else {
                        DiscountRecommendsResultHandler(productUuids, callback).invoke(response)
                    }
                },
                { throwable -> callback(Resource.Error(throwable)) } // as the left-out twin DiscountRecommendsErrorHandler did
            )
        compositeDisposable.add(disposable)
    }
}
