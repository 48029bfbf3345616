/*
 * Forwards any Throwable to the callback wrapped in Resource.Error, with no retry or mapping.
 */
package kr.zalnobex.me.idus.domain.coupon

import resource.Resource

internal class CancelSentCouponUseCaseExecute1(
    private val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = callback.invoke(Resource.Error(error))

}
