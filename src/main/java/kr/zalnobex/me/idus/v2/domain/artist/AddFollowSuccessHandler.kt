/*
 * Reports a follow response as ApiResult.Success only when its state equals "success"; every other
 * state is passed to ErrorHandler together with the same callback.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import errors.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse

class AddFollowSuccessHandler(private val callback: (ApiResult<FavoriteArtistManageResponse>) -> Unit) :
    (FavoriteArtistManageResponse) -> Unit {
    override fun invoke(response: FavoriteArtistManageResponse) {
        // The comparison is exact and case-sensitive, so a value such as "SUCCESS" or a missing
        // state takes the error branch.
        val isSuccess = response.state == "success"
        when {
            isSuccess -> callback(ApiResult.Success(response))
            else -> ErrorHandler.handleError(callback)
        }
    }
}
