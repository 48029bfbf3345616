/*
 * Adapts a failure into ApiResponse.Error for the filter-items callback, so it can be passed
 * wherever a (Throwable) -> Unit handler is expected.
 */
package kr.jalveren.clazz.online.client.domain.filter

import kr.jalveren.clazz.online.client.api.model.filter.FilterParentItem
import api.ApiResponse

internal class FilterItemsErrorHandler(
    private val callback: (ApiResponse<List<FilterParentItem>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.invoke(
            ApiResponse.Error(
                throwable
            )
        )
    }
}
