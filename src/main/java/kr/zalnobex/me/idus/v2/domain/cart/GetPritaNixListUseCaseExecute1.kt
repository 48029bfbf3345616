/*
 * Wraps each Throwable it is invoked with in ApiResult.Failure and passes it to the
 * ProductListResponse callback held from construction.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import result.ApiResult

internal class GetPritaNixListUseCaseExecute1(private val callback: (ApiResult<ProductListResponse>) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
