/*
 * Passes the anniversary detail response to the callback unchanged as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.anniversary

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import resource.Resource

internal class GetAnniversaryDetailUseCaseExecute2(
    val callback: (Resource<AnniversaryDetailResponse>) -> Unit
) : Lambda<Unit>(1), (AnniversaryDetailResponse) -> Unit {
    /**
     * No field of the response is inspected, so every response counts as a success.
     */
    override fun invoke(p1: AnniversaryDetailResponse) {
        callback(Resource.Success(p1))
    }
}
