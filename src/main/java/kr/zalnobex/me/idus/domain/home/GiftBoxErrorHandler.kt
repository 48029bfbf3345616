/*
 * Forwards a failed gift box request to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import resource.Resource

class GiftBoxErrorHandler(
    private val callback: (Resource<HomeGiftBoxResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) =
        callback(Resource.Error(throwable))
}
