package kr.zalnobex.me.idus.v2.domain.filter

import f0.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.filter.FilterList
import kr.zalnobex.me.idus.v2.api.model.filter.FilterListResponse

private class FilterListResponseHandler2(val callback: (ApiResult<FilterList>) -> Unit) :
    (FilterListResponse) -> Unit {

    /**
     * A response whose item is null is not passed on as Success; ErrorHandler.handle takes the
     * callback instead.
     */
    override fun invoke(response: FilterListResponse) {
        // No filter list in the response: the callback goes to the error path
        response.item?.let { item ->
            ApiResult.Success(item).let(callback)
        } ?: ErrorHandler.handle(callback)
    }
}
