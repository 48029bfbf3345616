/*
 * Checks a CartListResponse before it reaches the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import errorhandling.ErrorHandler
import kr.zalnobex.me.idus.v2.api.model.cart.list.CartListResponse
import result.ApiResult

internal class GetCartListUseCaseExecute2(private val callback: (ApiResult<CartListResponse>) -> Unit) :
    Function1<CartListResponse?, Unit> {
    override fun invoke(it: CartListResponse?) {
        // A null response, a null artistGroupList and an empty one all go to ErrorHandler.handle.
        // Only a list with one or more groups yields Success.
        if (it == null || it.artistGroupList.isNullOrEmpty()) {
            ErrorHandler.handle(callback)
        } else {
            callback(ApiResult.Success(it))
        }
    }
}
