/*
 * Reports a failure by calling the callback once with Resource.Error holding the Throwable.
 */
package kr.zalnobex.me.idus.domain.search

import resource.Resource

class DeleteRecentlyWordErrorHandler(
    private val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
