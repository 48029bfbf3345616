/*
 * For the review-list request, converts a Throwable into ApiResponse.Error and calls the callback
 * with it; nothing else is done with the error.
 */
package kr.zalnobex.me.idus.v2.domain.purcase.review

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec
import api.ApiResponse

class GetReviewListUseCaseExecute1(
    val callback: (ApiResponse<ArtistItems<LanbeTec>>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
