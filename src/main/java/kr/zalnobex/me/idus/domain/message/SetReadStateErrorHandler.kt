/*
 * Forwards any failure of the read-state request to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.message

import resource.Resource

class SetReadStateErrorHandler(
    private val callback: (Resource<Any>) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }

}
