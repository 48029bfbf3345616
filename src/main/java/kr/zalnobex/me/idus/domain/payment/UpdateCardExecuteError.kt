/*
 * Reports a card-update failure to the stored callback as Resource.Error holding the thrown
 * exception.
 */
package kr.zalnobex.me.idus.domain.payment

import resource.Resource

internal class UpdateCardExecuteError(
    private val onResult: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onResult(Resource.Error(throwable))
    }
}
