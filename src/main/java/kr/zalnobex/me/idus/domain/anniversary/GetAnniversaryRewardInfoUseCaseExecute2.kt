/*
 * Passes the anniversary reward response to the callback unchanged as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.anniversary

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardResponse
import resource.Resource

internal class GetAnniversaryRewardInfoUseCaseExecute2(
    val callback: (Resource<AnniversaryRewardResponse>) -> Unit
) : Lambda<Unit>(1), (AnniversaryRewardResponse) -> Unit {
    /**
     * Nothing is validated here, so any response counts as a success.
     */
    override fun invoke(p1: AnniversaryRewardResponse) {
        callback(Resource.Success(p1))
    }
}
