/*
 * Turns the share-URL LegacySingleModel into an ApiResult for the callback. It sends Success only
 * for state "success" with a non-null item, otherwise Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.friends

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.v2.api.model.share.ShortUrlResponse

private class GetKakaoInviteShareUrlUseCaseOnResult(
    private val callback: (ApiResult<ShortUrlResponse>) -> Unit
) : (LegacySingleModel<ShortUrlResponse>) -> Unit {

    override fun invoke(model: LegacySingleModel<ShortUrlResponse>) {
        // Both failure paths build a new empty Throwable, so the callback cannot tell a wrong
        // state apart from a missing item.
        when (model.state == "success") {
            false -> callback(ApiResult.Failure(Throwable()))
            else ->
                model.item?.let { item ->
                    callback(ApiResult.Success(item))
                } ?: callback(ApiResult.Failure(Throwable()))
        }
    }
}
