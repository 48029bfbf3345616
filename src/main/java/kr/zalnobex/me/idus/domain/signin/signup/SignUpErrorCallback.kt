/*
 * Converts a Throwable into a Resource.Error typed for Items<SignInResponse> and forwards it to
 * the callback passed to the constructor.
 */
package kr.zalnobex.me.idus.domain.signin.signup

import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse

import resource.Resource

class SignUpErrorCallback(private val callback: (Resource<Items<SignInResponse>>) -> Unit) :
        Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
