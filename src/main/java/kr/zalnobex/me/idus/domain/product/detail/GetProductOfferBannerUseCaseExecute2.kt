/*
 * Delivers the first banner of an Items response as Resource.Success. A null or empty items list
 * goes to EmptyResultHelper.notifyEmpty instead, and any further banners are ignored.
 */
package kr.zalnobex.me.idus.domain.product.detail

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse
import resource.Resource

internal class GetProductOfferBannerUseCaseExecute2(
    private val callback: (Resource<ProductOfferBannerResponse>) -> Unit
) : (Items<ProductOfferBannerResponse>) -> Unit {

    override fun invoke(response: Items<ProductOfferBannerResponse>) {
        response.items?.firstOrNull()?.let { callback.invoke(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
