/*
 * Wraps each emitted bundle discount response in Resource.Success for the callback;
 * GetBundleDiscountListUseCase passes it to subscribe as the success consumer.
 */
package kr.zalnobex.me.idus.domain.bundlediscount

import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import resource.Resource

internal class GetBundleDiscountListResponseHandler(
    private val callback: (Resource<BundleDiscountResponse>) -> Unit
) : (BundleDiscountResponse) -> Unit {
    override fun invoke(p1: BundleDiscountResponse) {
        callback.invoke(Resource.Success(p1))
    }
}
