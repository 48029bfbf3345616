/*
 * Wraps a Throwable in Resource.Error and forwards it to the popular showroom list callback.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.PopularShowroom
import resource.Resource

class GetPopularShowroomErrorHandler(
    private val callback: (Resource<List<PopularShowroom>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
