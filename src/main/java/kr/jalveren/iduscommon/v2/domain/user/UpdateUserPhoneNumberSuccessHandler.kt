/*
 * Turns a legacy single-item response into ApiResult.Success holding a SignInResponse, or passes
 * the callback to ErrorHandler when no item exists.
 */
package kr.jalveren.iduscommon.v2.domain.user

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel

class UpdateUserPhoneNumberSuccessHandler(
    private val callback: (ApiResult<SignInResponse>) -> Unit
) : (LegacySingleModel<*>) -> Unit {

    override fun invoke(model: LegacySingleModel<*>) {
        // A response without an item is reported through the error handler
        model.item?.let {
            // The item is cast without a type check, so it must already be a SignInResponse.
            callback(ApiResult.Success(it as SignInResponse))
        } ?: ErrorHandler.notifyMissingData(callback)
    }

}
