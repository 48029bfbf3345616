package kr.zalnobex.me.idus.v2.domain.favorite

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.favorite.FavoriteProductsResponse
import result.ApiResult
import usecase.onEmptyResponse

/**
 * Loads one page of the favorite products from [url] (the list path with the filter and cursor
 * query already appended). Runs on the I/O scheduler and calls back on the main thread; a response
 * without an item goes to the shared empty-response handling.
 */
class GetFavoriteProductListUseCase @Inject constructor(private val api: ProductApi) {

    fun load(
        url: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<FavoriteProductsResponse>) -> Unit
    ) {
        disposables.add(
            api.getFavoriteProductList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        response.item?.let { callback(ApiResult.Success(it)) } ?: callback.onEmptyResponse()
                    },
                    GetFavoriteProductListUseCaseOnError(callback)::invoke
                )
        )
    }
}
