/*
 * Unwraps a legacy single-item short-URL response used for invite sharing and reports it through
 * the callback.
 */
package kr.zalnobex.me.idus.domain.myinfo.friends

import kr.zalnobex.me.idus.api.model.share.ShareShortUrlResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class GetKakaoInviteShareUrlSuccessCallback(
    val callback: (Resource<ShareShortUrlResponse>) -> Unit
) : Function1<LegacySingleModel<ShareShortUrlResponse>, Unit> {

    override fun invoke(shortUrlResponse: LegacySingleModel<ShareShortUrlResponse>) {
        // The state is compared case-sensitively with "success"; any other value, or a null item,
        // gives Resource.Error with a new empty Throwable, so no server detail reaches the caller.
        if (shortUrlResponse.state == "success") {
            shortUrlResponse.item?.let {
                callback(Resource.Success(it))
            } ?: let {
                callback(Resource.Error(Throwable()))
            }
        } else {
            callback(Resource.Error(Throwable()))
        }
    }
}
