/*
 * Reports a failed sponsor request as ApiResult.Failure to the same callback that
 * GetSponsorSuccessCallback feeds, so one handler receives both outcomes.
 */
package kr.zalnobex.me.idus.v2.domain.sponsor

import result.ApiResult
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.legacy.data.api.data.sponsor.SponsorResponse

internal class GetSponsorFailureCallback(
    private val callback: (result: ApiResult<Items<SponsorResponse>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
