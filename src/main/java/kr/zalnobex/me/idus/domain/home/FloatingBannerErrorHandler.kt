/*
 * Forwards a failed floating banner request to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeFloatingBannerResponse
import resource.Resource

class FloatingBannerErrorHandler(
    private val callback: (Resource<HomeFloatingBannerResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        callback(Resource.Error(throwable))
}
