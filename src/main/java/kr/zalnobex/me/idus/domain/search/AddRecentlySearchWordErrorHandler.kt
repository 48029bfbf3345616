/*
 * Forwards any Throwable to the callback wrapped as Resource.Error, so failures arrive as data.
 */
package kr.zalnobex.me.idus.domain.search

import resource.Resource

class AddRecentlySearchWordErrorHandler(
    private val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
