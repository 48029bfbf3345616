/*
 * Forwards a failed magazine request to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeMagazineResponse
import resource.Resource

class MagazineErrorHandler(
    private val callback: (Resource<HomeMagazineResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        callback(Resource.Error(throwable))
}
