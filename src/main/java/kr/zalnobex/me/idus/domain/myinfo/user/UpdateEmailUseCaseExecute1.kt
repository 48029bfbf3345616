/*
 * Converts a Throwable into Resource.Error for a callback that expects UpdateEmailResponse
 * results, keeping the original exception.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse
import resource.Resource

internal class UpdateEmailUseCaseExecute1(private val callback: (Resource<UpdateEmailResponse>) -> Unit) : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }

}
