/*
 * Wraps each ArtistItems of LanbeTec it receives in ApiResponse.Success and passes it to the held
 * callback, so the caller sees one response type.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec
import api.ApiResponse

class GetReviewsUseCaseExecute2(
    val callback: (ApiResponse<ArtistItems<LanbeTec>>) -> Unit
) : Lambda<Unit>(1), (ArtistItems<LanbeTec>) -> Unit {
    override fun invoke(it: ArtistItems<LanbeTec>) {
        callback(ApiResponse.Success(it))
    }
}
