package kr.zalnobex.me.idus.domain.comment

import resource.Resource

/**
 * Passes a failed user active update on to the callback as an error.
 */
class UpdateUserActiveErrorCallback(private val callback: ((Resource<Unit>) -> Unit)) :
    (Throwable) -> Unit {
    /**
     * Failures are wrapped unchanged as a Unit-typed error.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<Unit>(throwable))
    }
}
