/*
 * Reports a failed bundle discount list request to the callback as Resource.Error;
 * GetBundleDiscountListUseCase attaches it through doOnError.
 */
package kr.zalnobex.me.idus.domain.bundlediscount

import kr.zalnobex.me.idus.api.model.product.BundleDiscountResponse
import resource.Resource

internal class GetBundleDiscountListErrorHandler(
    private val callback: (Resource<BundleDiscountResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
