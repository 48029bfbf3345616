/*
 * Forwards an UpdateEmailResponse to the callback wrapped in Resource.Success;
 * UpdateEmailUseCaseExecute1 covers failures on the same callback type.
 */
package kr.zalnobex.me.idus.domain.myinfo.user

import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse
import resource.Resource

internal class UpdateEmailUseCaseExecute2 (private val callback: (Resource<UpdateEmailResponse>) -> Unit) : (UpdateEmailResponse) -> Unit {
    override fun invoke(response: UpdateEmailResponse) {
        callback(Resource.Success(response))
    }
}
