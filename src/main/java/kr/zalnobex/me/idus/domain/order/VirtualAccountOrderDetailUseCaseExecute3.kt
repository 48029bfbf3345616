/*
 * Wraps a Throwable in Resource.Error for the callback that receives the combined
 * order-detail-and-metadata result.
 */
package kr.zalnobex.me.idus.domain.order

import model.VirtualAccountOrderDetailAndMetadata
import resource.Resource

internal class VirtualAccountOrderDetailUseCaseExecute3(
    private val callback: (Resource<VirtualAccountOrderDetailAndMetadata>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
