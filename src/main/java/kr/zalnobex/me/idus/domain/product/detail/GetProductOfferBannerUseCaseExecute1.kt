/*
 * A Throwable handler that passes a failed offer-banner request to the callback as Resource.Error,
 * leaving the exception unchanged.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse
import resource.Resource

internal class GetProductOfferBannerUseCaseExecute1(
    private val callback: (Resource<ProductOfferBannerResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback.invoke(Resource.Error(e))
    }
}
