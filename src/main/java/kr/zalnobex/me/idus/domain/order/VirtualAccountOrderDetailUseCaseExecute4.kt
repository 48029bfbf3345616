/*
 * Gates the combined virtual-account result on its order: a non-null order is delivered as
 * Resource.Success, and a null one goes through EmptyResultHelper.emitEmpty.
 */
package kr.zalnobex.me.idus.domain.order

import model.VirtualAccountOrderDetailAndMetadata
import resource.Resource
import util.EmptyResultHelper

internal class VirtualAccountOrderDetailUseCaseExecute4(
    private val callback: (Resource<VirtualAccountOrderDetailAndMetadata>) -> Unit
) : Function1<VirtualAccountOrderDetailAndMetadata, Unit> {
    override fun invoke(it: VirtualAccountOrderDetailAndMetadata) {
        // Only order is checked; the metadata is not inspected.
        if (it.order != null) {
            callback(Resource.Success(it))
        } else {
            EmptyResultHelper.emitEmpty(callback)
        }
    }
}
