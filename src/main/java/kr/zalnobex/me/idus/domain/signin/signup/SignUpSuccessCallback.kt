/*
 * Receives an Items<SignInResponse> result and forwards it to the stored callback as
 * Resource.Success.
 */
package kr.zalnobex.me.idus.domain.signin.signup

import kr.zalnobex.me.idus.api.model.account.Items
import kr.zalnobex.me.idus.api.model.account.SignInResponse

import resource.Resource

class SignUpSuccessCallback(private val callback: (Resource<Items<SignInResponse>>) -> Unit) :
        Function1<Items<SignInResponse>, Unit> {

    override fun invoke(items: Items<SignInResponse>) {
        // The whole Items wrapper is passed on; nothing is unwrapped here, unlike the Item-based
        // callbacks.
        callback(Resource.Success(items))
    }
}
