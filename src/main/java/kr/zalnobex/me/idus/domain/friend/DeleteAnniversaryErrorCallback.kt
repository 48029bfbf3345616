/*
 * Turns a Throwable from the anniversary-delete request into a Resource.Error typed to
 * DefaultStateResponse and forwards it to the supplied callback.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import resource.Resource

internal class DeleteAnniversaryErrorCallback(
    private val callback: (Resource<DefaultStateResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<DefaultStateResponse>(it)
        callback(error)
    }
}
