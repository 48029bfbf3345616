package kr.zalnobex.me.idus.domain.checkout

import resource.Resource

/**
 * Passes a failed order params insert on to the callback as an error.
 */
class InsertDBOrderParamsErrorCallback(private val callback: ((Resource<Unit>) -> Unit)) :
    (Throwable) -> Unit {
    /**
     * Only failures reach this callback; a successful insert is not reported here.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<Unit>(throwable))
    }
}
