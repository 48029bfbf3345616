/*
 * Sends a showroom response to the callback as Resource.Success only when it has items.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import resource.Resource

internal class ShowroomSuccessCallback(
    private val callback: (Resource<HomeShowroomResponse>) -> Unit
) : (HomeShowroomResponse) -> Unit {
    override fun invoke(response: HomeShowroomResponse) {
        // Null or empty items go to EmptyResultHelper with the callback, and Success is not sent
        // for them.
        if (response.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
            return
        }
        callback(Resource.Success(response))
    }
}
