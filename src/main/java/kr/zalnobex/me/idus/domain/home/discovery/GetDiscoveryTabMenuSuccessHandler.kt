/*
 * Passes the discovery tab menu response to the callback as a success resource, with no check for
 * empty or missing content.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse
import resource.Resource

private class GetDiscoveryTabMenuSuccessHandler(
    private val callback: (Resource<DiscoveryTabMenuResponse>) -> Unit
) : (DiscoveryTabMenuResponse) -> Unit {
    override fun invoke(model: DiscoveryTabMenuResponse) {
        callback(Resource.Success(model))
    }
}
