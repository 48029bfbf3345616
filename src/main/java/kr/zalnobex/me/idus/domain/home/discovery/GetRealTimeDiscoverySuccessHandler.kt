/*
 * Checks a real-time discovery response before handing it on: only a non-null response whose
 * nested product list has entries reaches the callback as success.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.main.discovery.RealTimeDiscoveryProductResponse
import reporter.ErrorReporter
import resource.Resource

/**
 * Empty Items -> Request Fail.
 */
private class GetRealTimeDiscoverySuccessHandler(
    private val callback: (Resource<RealTimeDiscoveryProductResponse>) -> Unit
) : (RealTimeDiscoveryProductResponse?) -> Unit {
    override fun invoke(item: RealTimeDiscoveryProductResponse?) {
        // Emptiness is judged on item.item.products, one level below the response itself, and a
        // null response short-circuits before that path is read.
        if (item == null || item.item.products.isNullOrEmpty()) {
            ErrorReporter.reportEmpty(callback)
        } else {
            callback(Resource.Success(item))
        }
    }
}
