/*
 * Adapts a failure callback by wrapping any Throwable in Resource.Error and passing it to the
 * stored FavoriteResponse callback.
 */
package kr.zalnobex.me.idus.domain.favorite

import kr.zalnobex.me.idus.api.model.myinfo.favorite.FavoriteResponse
import resource.Resource

internal class GetFavoriteListErrorCallback constructor(
    private val callback: (Resource<FavoriteResponse>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
