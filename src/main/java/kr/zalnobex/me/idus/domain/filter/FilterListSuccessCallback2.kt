/*
 * Delivers a filter-list response: a non-null item becomes Resource.Success for the callback. A
 * null item skips the direct call, and the callback is passed to EmptyResultHelper.notifyEmpty,
 * which decides what the caller receives.
 */
package kr.zalnobex.me.idus.domain.filter

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.filter.FilterList
import kr.zalnobex.me.idus.v2.api.model.filter.FilterListResponse
import resource.Resource

internal class FilterListSuccessCallback2(
    private val callback: (Resource<FilterList>) -> Unit
) : Function1<FilterListResponse, Unit> {
    override fun invoke(response: FilterListResponse) {
        response.item?.let {
            val success = Resource.Success<FilterList>(it)
            callback(success)
        } ?: run {
            // The response carried no filter list
            EmptyResultHelper.notifyEmpty(callback)
        }
    }
}
