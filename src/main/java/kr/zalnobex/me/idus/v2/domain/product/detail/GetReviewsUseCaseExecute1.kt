/*
 * Wraps a Throwable from the reviews request in ApiResponse.Error and hands it to the stored
 * callback, so errors share the success result's type.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec
import api.ApiResponse

class GetReviewsUseCaseExecute1(
    val callback: (ApiResponse<ArtistItems<LanbeTec>>) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
