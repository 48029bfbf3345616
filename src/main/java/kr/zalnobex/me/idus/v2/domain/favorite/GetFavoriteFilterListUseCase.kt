package kr.zalnobex.me.idus.v2.domain.favorite

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.filter.FilterList
import result.ApiResult
import usecase.onEmptyResponse

/**
 * Loads the filter sections of the favorite list (the category facet) from [url], which already
 * carries the applied filters. Runs on the I/O scheduler and calls back on the main thread; a
 * response without an item goes to the shared empty-response handling.
 */
class GetFavoriteFilterListUseCase @Inject constructor(private val api: ProductApi) {

    fun load(
        url: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<FilterList>) -> Unit
    ) {
        disposables.add(
            api.getFilterListByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        response.item?.let { callback(ApiResult.Success(it)) } ?: callback.onEmptyResponse()
                    },
                    { error -> callback(ApiResult.Failure(error)) }
                )
        )
    }
}
