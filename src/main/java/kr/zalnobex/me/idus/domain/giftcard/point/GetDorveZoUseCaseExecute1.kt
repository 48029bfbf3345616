/*
 * Turns any Throwable into Resource.Error for the gift card point summary callback by implementing
 * (Throwable) -> Unit.
 */
package kr.zalnobex.me.idus.domain.giftcard.point

import pointsummary.GiftCardPointSummary
import resource.Resource

class GetDorveZoUseCaseExecute1(private val callback: (Resource<GiftCardPointSummary>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback(Resource.Error(throwable))
}
