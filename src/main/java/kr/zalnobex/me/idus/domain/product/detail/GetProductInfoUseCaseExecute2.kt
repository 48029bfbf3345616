/*
 * Unwraps a single-item product-info response. A present item is delivered as Resource.Success,
 * and a null item is handed to EmptyResultHelper.notifyEmpty with the same callback.
 */
package kr.zalnobex.me.idus.domain.product.detail

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class GetProductInfoUseCaseExecute2(
    private val callback: (Resource<ProductInfoResponse>) -> Unit
) : (LegacySingleModel<ProductInfoResponse>) -> Unit {

    override fun invoke(model: LegacySingleModel<ProductInfoResponse>) {
        model.item?.let { callback.invoke(Resource.Success(it)) }
            ?: EmptyResultHelper.notifyEmpty(callback)
    }
}
