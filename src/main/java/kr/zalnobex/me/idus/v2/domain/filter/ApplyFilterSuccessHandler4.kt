/*
 * Strips the Item envelope from an apply-filter response and passes the inner ApplyFilterResponse
 * to the callback as ApiResult.Success, following the same steps as ApplyFilterSuccessHandler2.
 */
package kr.zalnobex.me.idus.v2.domain.filter

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.filter.ApplyFilterResponse

private class ApplyFilterSuccessHandler4(val callback: (ApiResult<ApplyFilterResponse>) -> Unit) :
    (Item<ApplyFilterResponse>) -> Unit {

    override fun invoke(item: Item<ApplyFilterResponse>) {
        ApiResult.Success(item.item).let(callback)
    }
}
