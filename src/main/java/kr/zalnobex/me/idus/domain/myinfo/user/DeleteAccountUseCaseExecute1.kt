/*
 * Wraps any thrown error in Resource.Error and passes it to the stored callback.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import resource.Resource

internal class DeleteAccountUseCaseExecute1(private val callback: (Resource<Unit>) -> Unit) : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }

}
