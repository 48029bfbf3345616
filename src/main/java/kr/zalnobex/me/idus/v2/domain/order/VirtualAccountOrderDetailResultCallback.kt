/*
 * Unpacks a legacy single-item response into an ApiResult for the virtual account order detail
 * callback. When item is non-null it is delivered as Success. When it is null,
 * ErrorHandler.onEmptyResponse receives the callback instead.
 */
package kr.zalnobex.me.idus.v2.domain.order

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse

class VirtualAccountOrderDetailResultCallback(
    private val callback: (ApiResult<VirtualAccountOrderDetailResponse>) -> Unit
) : Function1<LegacySingleModel<VirtualAccountOrderDetailResponse>, Unit> {

    override fun invoke(data: LegacySingleModel<VirtualAccountOrderDetailResponse>) {
        data.item?.let {
            this.callback.invoke(ApiResult.Success(it))
        } ?: ErrorHandler.onEmptyResponse(this.callback)
    }
}
