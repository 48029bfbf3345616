/*
 * Passes a DefaultStateResponse from the anniversary-delete request to the callback as
 * Resource.Success. The response arrives directly, with no Item wrapper to unwrap.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import resource.Resource

internal class DeleteAnniversarySuccessCallback(
    private val callback: (Resource<DefaultStateResponse>) -> Unit
) : Function1<DefaultStateResponse, Unit> {
    override fun invoke(it: DefaultStateResponse) {
        val success = Resource.Success<DefaultStateResponse>(it)
        callback(success)
    }
}
