/*
 * Reports filter parent items to a callback: Success with the list when it has elements, Empty
 * otherwise.
 */
package kr.jalveren.clazz.online.client.domain.filter

import kr.jalveren.clazz.online.client.api.model.filter.FilterParentItem
import api.ApiResponse

internal class FilterItemsResultHandler(
    private val callback: (ApiResponse<List<FilterParentItem>>) -> Unit
) : (List<FilterParentItem>?) -> Unit {

    override fun invoke(items: List<FilterParentItem>?) {
        // orEmpty makes null act like an empty list, so takeIf yields null and the run branch
        // sends Empty.
        items.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let {
                callback.invoke(
                    ApiResponse.Success(
                        it
                    )
                )
            }
            ?: run {
                callback.invoke(ApiResponse.Empty())
            }
    }
}
