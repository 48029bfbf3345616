package app.filter.presenter

import api2.ProductApi
import app.delegate.ProviderHolder
import app.dispatch3.ApiHolder
import app.dispatch3.ResultMapper
import app.dispatch3.ShowroomLoader
import app.dispatch3.ShowroomResultHandler
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse
import kr.zalnobex.me.idus.api.model.filter.FilterList
import kr.zalnobex.me.idus.api.model.product.ProductListRequest

/**
 * The filter list loader of a filter screen's use case holder: the holder keeps the filter list
 * loader first and the product API holder second (see app.similarproduct2.SwitchingProvider).
 */
val ProviderHolder.filterListRepository: FilterListRepository
    get() = FilterListRepository(first as ShowroomLoader, (second as ApiHolder).apis)

/** The product count loader of a filter screen's use case holder (the product API holder, second). */
val ProviderHolder.filterCountRepository: FilterCountRepository
    get() = FilterCountRepository((second as ApiHolder).apis)

/**
 * Loads the filter sections of a list, either from a ready URL (the favourite list's category
 * facets) or for a product list request. Results arrive on the main thread as Result2: Success
 * with the filter list, Empty when the response has none, Failure on an error.
 */
class FilterListRepository(private val loader: ShowroomLoader, private val apis: ProductApi) {

    fun loadCategoryFacet(url: String, compositeDisposable: CompositeDisposable, callback: (Result2<FilterList>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        loader.subscribeTo(url, compositeDisposable) { callback(it as Result2<FilterList>) }
    }

    fun loadFilterList(request: ProductListRequest, compositeDisposable: CompositeDisposable, callback: (Result2<FilterList>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val result: (Any?) -> Unit = { callback(it as Result2<FilterList>) }
        compositeDisposable.add(
            apis.getFilters(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultMapper(0, result), ShowroomResultHandler(0, result))
        )
    }
}

/**
 * Counts the products that the selected filters leave, for the favourite list (by URL) or for a
 * product list request. A response without a count body is delivered as Empty.
 */
class FilterCountRepository(private val apis: ProductApi) {

    fun getFavoriteProductCount(url: String, compositeDisposable: CompositeDisposable, callback: (Result2<ApplyFilterResponse>) -> Unit) {
        deliver(apis.getApplyFilters(url), compositeDisposable, callback)
    }

    fun getProductCount(request: ProductListRequest, compositeDisposable: CompositeDisposable, callback: (Result2<ApplyFilterResponse>) -> Unit) {
        deliver(apis.countFilteredProducts(request), compositeDisposable, callback)
    }

    private fun deliver(
        single: io.reactivex.Single<Item<ApplyFilterResponse>>,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<ApplyFilterResponse>) -> Unit,
    ) {
        compositeDisposable.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val body = response.item
                        callback(if (body != null) Result2.Success(body) else Result2.Empty())
                    },
                    { error -> callback(Result2.Failure(error)) }
                )
        )
    }
}
