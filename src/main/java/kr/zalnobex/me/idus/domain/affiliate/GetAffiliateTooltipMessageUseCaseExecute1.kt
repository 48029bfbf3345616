/*
 * Forwards a failure to the tooltip callback as Resource.Error, wrapping the Throwable unchanged.
 */
package kr.zalnobex.me.idus.domain.affiliate

import kotlin.jvm.internal.Lambda
import resource.Resource

internal class GetAffiliateTooltipMessageUseCaseExecute1(
    val callback: (Resource<out CharSequence>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
