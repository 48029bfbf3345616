/*
 * Forwards a virtual-account cancel failure to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.order

import resource.Resource

internal class VirtualAccountOrderCancelUseCaseExecute1(
    private val callback: (Resource<Unit>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
