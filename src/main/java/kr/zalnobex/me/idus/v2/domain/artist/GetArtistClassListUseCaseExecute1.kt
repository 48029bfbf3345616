/*
 * Adapts a failure for the class-list callback by wrapping any Throwable it receives in
 * ApiResponse.Error and forwarding it.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.search.Education
import api.ApiResponse

class GetArtistClassListUseCaseExecute1(private val callback: (ApiResponse<ItemsNumber<Education>>) -> Unit): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
