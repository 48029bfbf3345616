package kr.zalnobex.me.idus.domain.giftcard.point

import dorvezo.DorveZoSummary
import resource.Resource

/**
 * Turns a failure of the point request into Resource.Error for the caller.
 */
class GetDorveZoUseCaseExecute1(private val callback: (Resource<DorveZoSummary>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = callback(Resource.Error(throwable))
}
