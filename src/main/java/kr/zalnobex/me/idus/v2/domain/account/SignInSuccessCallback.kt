/*
 * Passes the response's items to the callback as ApiResult.Success when they are present; a null
 * items value goes to ErrorHandler with the callback instead of reporting success.
 */
package kr.zalnobex.me.idus.v2.domain.account

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.account.api.model.Items
import kr.jalveren.account.api.model.SignInResponse

class SignInSuccessCallback(
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (Items<SignInResponse>) -> Unit {

    override fun invoke(items: Items<SignInResponse>) {
        items.items?.apply {
            callback(ApiResult.Success(this))
        } ?: ErrorHandler.handle(callback)
    }
}
