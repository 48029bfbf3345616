/*
 * Reports a failed account-information request to the callback by wrapping the Throwable in
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.signin

import result.ApiResult

import kotlin.jvm.internal.Lambda

import kr.jalveren.account.api.model.find.AccountInformationResponse

internal class GetAccountInformationUseCaseExecute1(
    private val callback: (ApiResult<AccountInformationResponse>) -> Unit
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    
    /**
     * Each error produces exactly one Failure call.
     */
    override fun invoke(error: Throwable) {
        callback(ApiResult.Failure(error))
    }
}
