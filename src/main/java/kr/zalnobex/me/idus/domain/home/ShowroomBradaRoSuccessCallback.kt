/*
 * Sends a showroom response that has at least one item as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import resource.Resource

internal class ShowroomBradaRoSuccessCallback(
    private val callback: (Resource<HomeShowroomResponse>) -> Unit
) : (HomeShowroomResponse) -> Unit {
    override fun invoke(response: HomeShowroomResponse) {
        // Null or empty items skip this block and reach EmptyResultHelper, and the return keeps a
        // successful response from reaching it.
        response.items?.firstOrNull()?.let {
            callback(Resource.Success(response))
            return
        }
        EmptyResultHelper.notifyEmpty(callback)
    }
}
