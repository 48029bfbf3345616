package sort

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.FilterSortListRequest
import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse
import result.ApiResult
import usecase.onEmptyResponse

/**
 * Loads the sort options for the current filter selection.
 */
class SortListRepository(private val api: ProductApi) {

    /**
     * Requests the sort options for [request]; [callback] gets Success with the response, the
     * empty-response result when the answer has no item, or Failure, on the main thread. The
     * request is added to [disposables], so clearing them cancels it.
     */
    fun loadSortList(
        request: FilterSortListRequest,
        disposables: CompositeDisposable,
        callback: (ApiResult<SortListResponse>) -> Unit
    ) {
        disposables.add(
            api.getSortList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.item?.let { callback(ApiResult.Success(it)) } ?: callback.onEmptyResponse()
                }, { callback(ApiResult.Failure(it)) })
        )
    }
}
