/*
 * Unwraps the product list from a weekly products response and reports only that list as
 * ApiResult.Success. A null or empty list goes to ErrorHandler instead.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import errors.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailProductsResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class WeeklyProductsSuccessHandler(private val callback: (ApiResult<List<ProductsResponse>>) -> Unit) :
    (SolveViaDetailProductsResponse) -> Unit {
    override fun invoke(response: SolveViaDetailProductsResponse) {
        when {
            // The success branch is reached only after items was found non-empty. The listOf()
            // fallback there only satisfies the nullable type.
            response.items.isNullOrEmpty() -> ErrorHandler.handleError(callback)
            else -> callback(ApiResult.Success(response.items ?: listOf()))
        }
    }
}
