/*
 * Converts a legacy single-item wrapper into a Resource: Success carries the unwrapped item, and
 * anything else becomes Error on the same callback.
 */
package kr.zalnobex.me.idus.domain.artist.story.detail

import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource

internal class GetPrineLorDetailResponseHandler(
    private val callback: (Resource<PrineLorDetailResponse>) -> Unit
) :
    (LegacySingleModel<PrineLorDetailResponse>) -> Unit {
    override fun invoke(@Suppress("NAME_SHADOWING") p1: LegacySingleModel<PrineLorDetailResponse>) {
        // 데이터가 있고 결과가 "success"일 때만 성공으로 전달
        p1.item?.takeIf { p1.state == "success" }?.let {
            callback.invoke(Resource.Success(it))
        } ?: run {
            // Reached when item is null, or when state differs from "success" even though an item
            // is present; the Throwable passed here has no message.
            callback.invoke(Resource.Error(Throwable()))
        }
    }
}
