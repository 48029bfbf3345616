/*
 * Always reports success: a null items field becomes an empty list, so the callback gets
 * Resource.Success even when nothing came back.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.search.main.ExploreCategory
import resource.Resource

class GetExploreCategorySuccessHandler(
    private val callback: (Resource<List<ExploreCategory>>) -> Unit
) : (Items<ExploreCategory>) -> Unit {

    override fun invoke(items: Items<ExploreCategory>) {
        callback(Resource.Success(items.items ?: listOf()))
    }
}
