/*
 * Converts a Throwable into a Resource.Error typed for FindAccountResultResponse and forwards it
 * to the callback given in the constructor.
 */
package kr.zalnobex.me.idus.domain.signin.contents.complete

import kr.zalnobex.me.idus.api.model.account.find.FindAccountResultResponse

import resource.Resource

class GetFindAccountResultErrorCallback(private val callback: (Resource<FindAccountResultResponse>) -> Unit) :
        Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
