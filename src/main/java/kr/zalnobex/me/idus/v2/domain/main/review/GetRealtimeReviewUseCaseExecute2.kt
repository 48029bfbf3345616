/*
 * Passes a successful realtime-review result on: the arity-1 lambda receives the Items of
 * ProductsResponse and hands them to the callback as ApiResponse.Success.
 */
package kr.zalnobex.me.idus.v2.domain.main.review

import kotlin.jvm.internal.Lambda
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import api.ApiResponse

class GetRealtimeReviewUseCaseExecute2(
    val callback: (ApiResponse<Items<ProductsResponse>>) -> Unit
) : Lambda<Unit>(1), (Items<ProductsResponse>) -> Unit {
    override fun invoke(it: Items<ProductsResponse>) {
        callback(ApiResponse.Success(it))
    }
}
