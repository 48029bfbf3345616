/*
 * Wraps any Throwable in Resource.Error for a callback typed to SignInResponse, the type that
 * UpdateUserInfoUseCaseExecute2 reports on success.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import resource.Resource

internal class UpdateUserInfoUseCaseExecute1(private val callback: (Resource<SignInResponse>) -> Unit) : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
