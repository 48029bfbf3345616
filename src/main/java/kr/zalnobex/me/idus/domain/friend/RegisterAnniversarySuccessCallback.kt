/*
 * Delivers the AnniversaryDetailResponse of a successful anniversary-register request to the
 * callback. The response is wrapped directly in Resource.Success, with no Item holder to unwrap.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import resource.Resource

internal class RegisterAnniversarySuccessCallback(
    private val callback: (Resource<AnniversaryDetailResponse>) -> Unit
) : Function1<AnniversaryDetailResponse, Unit> {
    override fun invoke(it: AnniversaryDetailResponse) {
        val success = Resource.Success<AnniversaryDetailResponse>(it)
        callback(success)
    }
}
