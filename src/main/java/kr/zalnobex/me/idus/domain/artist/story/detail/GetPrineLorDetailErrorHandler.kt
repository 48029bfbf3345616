/*
 * Turns any Throwable from loading the detail response into Resource.Error and forwards it,
 * unchanged, to the stored callback.
 */
package kr.zalnobex.me.idus.domain.artist.story.detail

import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse
import resource.Resource

internal class GetPrineLorDetailErrorHandler(
    private val callback: (Resource<PrineLorDetailResponse>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(@Suppress("NAME_SHADOWING") p1: Throwable) {
        callback.invoke(Resource.Error(p1))
    }
}
