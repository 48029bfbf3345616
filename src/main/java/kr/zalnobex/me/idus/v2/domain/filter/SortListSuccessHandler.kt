/*
 * Takes an Item-wrapped SortListResponse, unwraps it through item.item, and forwards the inner
 * response to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.filter

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.filter.SortListResponse

private class SortListSuccessHandler(val callback: (ApiResult<SortListResponse>) -> Unit) :
    (Item<SortListResponse>) -> Unit {

    override fun invoke(item: Item<SortListResponse>) {
        ApiResult.Success(item.item).let(callback)
    }
}
