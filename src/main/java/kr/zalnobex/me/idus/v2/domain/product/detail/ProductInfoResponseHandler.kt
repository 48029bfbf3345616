/*
 * Unwraps the single item of a LegacySingleModel and passes it to the callback as a success. When
 * that item is null, the same callback goes to ErrorHandler.reportEmptyResponse instead.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import errorhandling.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse

internal class ProductInfoResponseHandler(
    private val callback: (ApiResult<ProductInfoResponse>) -> Unit
) : (LegacySingleModel<ProductInfoResponse>) -> Unit {
    override fun invoke(model: LegacySingleModel<ProductInfoResponse>) {
        model.item?.let {
            callback.invoke(ApiResult.Success(it))
        } ?: ErrorHandler.reportEmptyResponse(callback)
    }
}
