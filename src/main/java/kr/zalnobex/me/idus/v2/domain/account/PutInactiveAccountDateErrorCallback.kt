/*
 * Passes any throwable to the callback as ApiResult.Failure, typed for an AccountDateQueryResponse
 * result.
 */
package kr.zalnobex.me.idus.v2.domain.account

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.account.AccountDateQueryResponse

class PutInactiveAccountDateErrorCallback(
    val callback: (ApiResult<AccountDateQueryResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
