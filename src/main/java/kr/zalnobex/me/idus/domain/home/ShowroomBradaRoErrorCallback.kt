/*
 * Wraps any failure of the getShowroomBradaRo request in Resource.Error and passes it to the
 * caller's callback.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import resource.Resource

internal class ShowroomBradaRoErrorCallback(
    private val callback: (Resource<HomeShowroomResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
