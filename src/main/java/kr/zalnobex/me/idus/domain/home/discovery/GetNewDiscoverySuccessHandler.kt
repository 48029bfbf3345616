/*
 * Delivers a new-discovery items page to the callback as success; a null page or a null or empty
 * items list goes to the empty-result reporter instead.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.main.discovery.NewDiscoveryProductResponse
import reporter.ErrorReporter
import resource.Resource

/**
 * Empty Items -> Request Fail.
 */
private class GetNewDiscoverySuccessHandler(
    private val callback: (Resource<Items<NewDiscoveryProductResponse>>) -> Unit
) : (Items<NewDiscoveryProductResponse>?) -> Unit {
    override fun invoke(items: Items<NewDiscoveryProductResponse>?) {
        // The null check comes first so items.items is only read on a non-null page, and a list
        // with zero entries counts like null.
        if (items == null || items.items.isNullOrEmpty()) {
            ErrorReporter.reportEmpty(callback)
        } else {
            callback(Resource.Success(items))
        }
    }
}
