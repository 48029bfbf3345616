/*
 * Adapts an error consumer to the anniversary callback by wrapping every Throwable it receives as
 * Resource.Error.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeAnniversaryResponse
import resource.Resource

internal class AnniversaryErrorHandler(
    val callback: ( Resource<HomeAnniversaryResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        callback(Resource.Error(it))
    }
}
