/*
 * Passes a ProductListResponse on as ApiResult.Success only when its products list has at least
 * one entry.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import errorhandling.ErrorHandler
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import result.ApiResult

internal class GetPritaNixListUseCaseExecute2(private val callback: (ApiResult<ProductListResponse>) -> Unit) :
    Function1<ProductListResponse?, Unit> {
    override fun invoke(it: ProductListResponse?) {
        // The == true check treats a null products list like an empty one. Both cases, and a null
        // response, go to ErrorHandler.handle.
        if (it != null && it.products?.isNotEmpty() == true) {
            callback(ApiResult.Success(it))
        } else {
            ErrorHandler.handle(callback)
        }
    }
}
