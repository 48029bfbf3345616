/*
 * Wraps a failure from phone authentication for an account in Resource.Error, for a callback whose
 * success carries only Unit.
 */
package kr.zalnobex.me.idus.domain.auth

import resource.Resource

internal class PhoneAuthenticationForAccountErrorHandler(
    private val callback: (Resource<Unit>) -> Unit
) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
