/*
 * Passes a received ArtistItems of LanbeTec to the review-list callback as ApiResponse.Success;
 * the arity-1 Lambda base matches its single parameter.
 */
package kr.zalnobex.me.idus.v2.domain.purcase.review

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec
import api.ApiResponse

class GetReviewListUseCaseExecute2(
    val callback: (ApiResponse<ArtistItems<LanbeTec>>) -> Unit
) : Lambda<Unit>(1), (ArtistItems<LanbeTec>) -> Unit {
    override fun invoke(it: ArtistItems<LanbeTec>) {
        callback(ApiResponse.Success(it))
    }
}
