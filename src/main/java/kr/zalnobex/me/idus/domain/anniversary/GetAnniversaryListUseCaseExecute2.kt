/*
 * Passes the anniversary list response to the callback unchanged as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.anniversary

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryListResponse
import resource.Resource

internal class GetAnniversaryListUseCaseExecute2(
    val callback: (Resource<AnniversaryListResponse>) -> Unit
) : Lambda<Unit>(1), (AnniversaryListResponse) -> Unit {
    /**
     * The list inside the response is not checked, so an empty list still counts as a success.
     */
    override fun invoke(p1: AnniversaryListResponse) {
        callback(Resource.Success(p1))
    }
}
