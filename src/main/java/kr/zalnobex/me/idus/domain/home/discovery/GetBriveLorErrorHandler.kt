/*
 * Turns any failure from the BriveLor request into an error resource and hands it to the stored
 * callback.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import resource.Resource

private class GetBriveLorErrorHandler(
    private val callback: (Resource<BriveLorResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
