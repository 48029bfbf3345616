/*
 * Adapts a success callback by taking the Item's value, wrapping it in Resource.Success and
 * passing it to the stored FavoriteResponse callback.
 */
package kr.zalnobex.me.idus.domain.favorite

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.myinfo.favorite.FavoriteResponse
import resource.Resource

internal class GetFavoriteListSuccessCallback constructor(
    private val callback: (Resource<FavoriteResponse>) -> Unit
) :
    (Item<FavoriteResponse>) -> Unit {
    override fun invoke(item: Item<FavoriteResponse>) = callback(Resource.Success(item.value))
}
