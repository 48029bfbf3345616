/*
 * Unwraps the related-products payload from its Item envelope, and the callback gets the inner
 * response rather than the envelope when it has products.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorRelatedProductResponse
import resource.Resource

private class GetRelatedProductsSuccessHandler(
    private val callback: (Resource<BriveLorRelatedProductResponse>) -> Unit
) : (Item<BriveLorRelatedProductResponse>?) -> Unit {
    override fun invoke(item: Item<BriveLorRelatedProductResponse>?) {
        // A null envelope and a null inner item both give null here, so the single check below
        // covers both.
        val response = item?.item
        if (response == null || response.products.isNullOrEmpty()) {
            // Empty results here go through EmptyResultHelper, not ErrorReporter.
            EmptyResultHelper.notifyEmpty(callback)
        } else {
            callback(Resource.Success(response))
        }
    }
}
