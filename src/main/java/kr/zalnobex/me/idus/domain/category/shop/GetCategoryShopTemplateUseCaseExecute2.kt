/*
 * Wraps every template response in Resource.Success for the callback; nothing here checks for
 * emptiness.
 */
package kr.zalnobex.me.idus.domain.category.shop

import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import resource.Resource

fun CategoryShopTemplateResponse.invoke(continuation: (Resource<CategoryShopTemplateResponse>) -> Unit) {
    continuation(Resource.Success(this))
}
