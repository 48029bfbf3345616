/*
 * Routes an anniversary response to the callback: a null or empty items list goes to notifyEmpty,
 * and anything else is sent whole as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.home

import result.notifyEmpty

import kr.zalnobex.me.idus.api.model.main.HomeAnniversaryResponse
import resource.Resource

internal class AnniversaryResultHandler constructor(
    val callback: ( Resource<HomeAnniversaryResponse>) -> Unit
) : (HomeAnniversaryResponse) -> Unit {

    override fun invoke(it: HomeAnniversaryResponse) {
        when (it.items.isNullOrEmpty()) {
            true -> callback.notifyEmpty()
            else -> callback(Resource.Success(it))
        }
    }
}
