/*
 * Delivers a loaded review list as Resource.Success only when the list has at least one item.
 */
package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.product.ReviewResponse
import resource.Resource

internal class GetLanbeTecListOnLoaded(
    private val callback: (Resource<Items<ReviewResponse>>) -> Unit
) : (Items<ReviewResponse>) -> Unit {

    override fun invoke(data: Items<ReviewResponse>) {
        // A null list and an empty list both go to EmptyResultHelper. Success carries the whole
        // Items wrapper, not just the list.
        data.items?.let {
            if (it.isNotEmpty()) {
                callback.invoke(Resource.Success(data))
            } else {
                EmptyResultHelper.reportEmpty(callback)
            }
        } ?: EmptyResultHelper.reportEmpty(callback)
    }
}
