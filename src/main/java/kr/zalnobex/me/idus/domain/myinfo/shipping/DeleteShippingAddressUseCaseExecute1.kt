/*
 * Forwards any Throwable raised while deleting a shipping address to the caller as a
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.myinfo.shipping

import resource.Resource

internal class DeleteShippingAddressUseCaseExecute1(
    private val callback: (Resource<Unit>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
