/*
 * Forwards a Throwable from an account-information request to the callback as Resource.Error, so
 * failures reach the caller as a Resource.
 */
package kr.zalnobex.me.idus.domain.signin

import kr.zalnobex.me.idus.api.model.account.find.AccountInformationResponse
import resource.Resource

internal class AccountInformationErrorHandler(
    private val callback: (Resource<AccountInformationResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
