/*
 * Wraps a failed discount recommendations request in Resource.Error and passes it to a callback of
 * the same type as DiscountRecommendsResultHandler's.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeDiscountRecommendsResponse
import resource.Resource

class DiscountRecommendsErrorHandler(
    private val callback: (Resource<Pair<HomeDiscountRecommendsResponse, List<String>>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        callback(Resource.Error(throwable))
}
