package kr.zalnobex.me.idus.domain.category.shop

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

/**
 * Checks only items: a wrapper whose items list is null or empty never reaches Success, whatever
 * its other fields hold.
 */
fun ItemsNumber<ProductsResponse>.deliver(continuation: (Resource<ItemsNumber<ProductsResponse>>) -> Unit) {
    // A response without items goes to the empty-result handler instead of Success
    if (items.isNullOrEmpty()) EmptyResultHelper.notifyEmpty(continuation) else continuation(Resource.Success(this))
}
