/*
 * Converts each Throwable from the anniversary-register request into a Resource.Error typed to
 * AnniversaryDetailResponse. That error is then forwarded to the stored callback.
 */
package kr.zalnobex.me.idus.domain.friend

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import resource.Resource

internal class RegisterAnniversaryErrorCallback(
    private val callback: (Resource<AnniversaryDetailResponse>) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val error = Resource.Error<AnniversaryDetailResponse>(it)
        callback(error)
    }
}
