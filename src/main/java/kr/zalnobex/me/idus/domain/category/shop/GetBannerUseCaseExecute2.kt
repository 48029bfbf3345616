package kr.zalnobex.me.idus.domain.category.shop

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopBannerResponse
import resource.Resource

/**
 * Null and empty banner lists count alike; EmptyResultHelper, not this function, decides what the
 * continuation receives then.
 */
fun CategoryShopBannerResponse.deliver(continuation: (Resource<CategoryShopBannerResponse>) -> Unit) {
    // A response without banners goes to the empty-result handler instead of Success
    if (items.isNullOrEmpty()) EmptyResultHelper.notifyEmpty(continuation) else continuation(Resource.Success(this))
}
