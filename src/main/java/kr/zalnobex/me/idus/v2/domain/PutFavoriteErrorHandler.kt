/*
 * Wraps any Throwable it receives in ApiResponse.Error and passes that to the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import api.ApiResponse

internal class PutFavoriteErrorHandler(private val callback: (ApiResponse<String>) -> Unit) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) = callback(ApiResponse.Error(error))
}
