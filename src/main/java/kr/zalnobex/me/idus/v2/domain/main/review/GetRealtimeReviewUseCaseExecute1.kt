/*
 * Turns a failure into the realtime-review callback's result type: the arity-1 lambda takes a
 * Throwable and forwards it wrapped as ApiResponse.Error.
 */
package kr.zalnobex.me.idus.v2.domain.main.review

import kotlin.jvm.internal.Lambda
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import api.ApiResponse

class GetRealtimeReviewUseCaseExecute1(
    val callback: (ApiResponse<Items<ProductsResponse>>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
