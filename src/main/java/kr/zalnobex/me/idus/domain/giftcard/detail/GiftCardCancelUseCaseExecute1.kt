/*
 * Reports a failed gift card cancellation to the callback as Resource.Error<Unit>, a type that
 * carries no response data.
 */
package kr.zalnobex.me.idus.domain.giftcard.detail

import resource.Resource

internal class GiftCardCancelUseCaseExecute1(
    private val callback: (Resource<Unit>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback(Resource.Error<Unit>(e))
    }
}
