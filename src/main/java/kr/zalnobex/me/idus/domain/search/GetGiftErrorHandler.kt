/*
 * Passes a Throwable to the gift list callback as Resource.Error, with no filtering or logging.
 */
package kr.zalnobex.me.idus.domain.search

import kr.zalnobex.me.idus.api.model.search.main.Gift
import resource.Resource

class GetGiftErrorHandler(
    private val callback: (Resource<List<Gift>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
