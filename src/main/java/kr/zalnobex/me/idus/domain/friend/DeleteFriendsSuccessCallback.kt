/*
 * Delivers the DefaultStateResponse of the friend-delete request to the callback inside a
 * Resource.Success, passing the response as received without unwrapping.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import resource.Resource

internal class DeleteFriendsSuccessCallback(
    private val callback: (Resource<DefaultStateResponse>) -> Unit
) : Function1<DefaultStateResponse, Unit> {
    override fun invoke(it: DefaultStateResponse) {
        val success = Resource.Success<DefaultStateResponse>(it)
        callback(success)
    }
}
