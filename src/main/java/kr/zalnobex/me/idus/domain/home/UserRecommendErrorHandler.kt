/*
 * Passes any throwable to the recommendation callback as Resource.Error, acting as a (Throwable)
 * -> Unit.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import resource.Resource

internal class UserRecommendErrorHandler(
    private val callback: (Resource<HomeProductsResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
