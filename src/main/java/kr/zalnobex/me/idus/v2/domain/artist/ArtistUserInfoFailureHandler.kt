/*
 * Passes any throwable from a user info request to the callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult

class ArtistUserInfoFailureHandler(private val callback: (ApiResult<String>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = callback(ApiResult.Failure(t))
}
