/*
 * Wraps each received Throwable in Resource.Error and passes it straight to the callback.
 */
package kr.zalnobex.me.idus.domain.search

import resource.Resource

class DeleteAllRecentlyWordErrorHandler(
    private val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
