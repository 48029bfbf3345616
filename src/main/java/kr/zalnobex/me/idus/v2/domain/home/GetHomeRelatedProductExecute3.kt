/*
 * Routes a related-products response to the stored callback: a response with items becomes
 * Success, and an empty one goes to ErrorHandler.
 */
package kr.zalnobex.me.idus.v2.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import result.ApiResult
import handler.ErrorHandler

internal class GetHomeRelatedProductExecute3(private val callback: (ApiResult<HomeProductsResponse>) -> Unit) : Function1<HomeProductsResponse, Unit> {
    override fun invoke(it: HomeProductsResponse) {
        // A null items list is treated the same as an empty one.
        if (it.items.isNullOrEmpty()) {
            ErrorHandler.handle(callback)
        } else {
            callback(ApiResult.Success(it))
        }
    }
}
