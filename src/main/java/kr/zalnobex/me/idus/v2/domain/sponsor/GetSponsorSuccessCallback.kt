package kr.zalnobex.me.idus.v2.domain.sponsor

import handler.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.legacy.data.api.data.sponsor.SponsorResponse

/**
 * Reports the sponsor list as success only when it holds at least one entry.
 */
internal class GetSponsorSuccessCallback(
    private val callback: (ApiResult<Items<SponsorResponse>>) -> Unit
) : (Items<SponsorResponse>) -> Unit {

    override fun invoke(items: Items<SponsorResponse>) {
        // A missing or empty sponsor list is passed to the error handler instead of reported as success
        if (items.items.isNullOrEmpty()) {
            // The error handler receives the callback, so the caller still gets a result here, not
            // from this class.
            ErrorHandler.handle(callback)
            return
        }

        val apiResult = ApiResult.Success(items)
        callback(apiResult)
    }
}
