/*
 * Passes received account information to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.signin

import result.ApiResult

import kotlin.jvm.internal.Lambda

import kr.jalveren.account.api.model.find.AccountInformationResponse
import kr.jalveren.iduscommon.v2.api.model.Item

internal class GetAccountInformationUseCaseExecute2(
    private val callback: (ApiResult<AccountInformationResponse>) -> Unit
) : Lambda<Unit>(1), Function1<Item<AccountInformationResponse>, Unit> {
    
    override fun invoke(it: Item<AccountInformationResponse>) {
        // Only the inner item is forwarded, and the Item wrapper is dropped; item is not checked
        // for emptiness here.
        callback(ApiResult.Success(it.item))
    }
}
