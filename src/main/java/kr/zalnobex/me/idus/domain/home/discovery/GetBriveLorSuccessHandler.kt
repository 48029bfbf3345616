/*
 * Wraps a BriveLor response in a success resource for the callback, but sends a null or empty item
 * list to the empty-result reporter with the same callback.
 */
package kr.zalnobex.me.idus.domain.home.discovery

import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import reporter.ErrorReporter
import resource.Resource

/**
 * Empty Items -> Request Fail.
 */
private class GetBriveLorSuccessHandler(
    private val callback: (Resource<BriveLorResponse>) -> Unit
) : (BriveLorResponse) -> Unit {
    override fun invoke(item: BriveLorResponse) {
        if (item.items.isNullOrEmpty()) {
            ErrorReporter.reportEmpty(callback)
        } else {
            callback(Resource.Success(item))
        }
    }
}
