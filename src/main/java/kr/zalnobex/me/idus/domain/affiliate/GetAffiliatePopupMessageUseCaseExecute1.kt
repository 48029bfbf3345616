/*
 * Forwards a failure to the popup message callback as Resource.Error, so errors reach the same
 * listener that receives the message.
 */
package kr.zalnobex.me.idus.domain.affiliate

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.share.AffiliatePopupMessage
import resource.Resource

internal class GetAffiliatePopupMessageUseCaseExecute1(
    val callback: (Resource<AffiliatePopupMessage>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(Resource.Error(p1))
    }
}
