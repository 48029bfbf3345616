/*
 * Converts a received class list into an ApiResponse for the callback, telling an empty result
 * apart from one with items.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.zalnobex.me.idus.v2.api.model.search.Education
import api.ApiResponse

class GetArtistClassListUseCaseExecute2(private val callback: (ApiResponse<ItemsNumber<Education>>) -> Unit): (ItemsNumber<Education>) -> Unit {
    override fun invoke(number: ItemsNumber<Education>) {
        // A null items list counts the same as an empty one, so the callback gets Empty rather
        // than Success.
        if (number.items.isNullOrEmpty()) {
            callback(ApiResponse.Empty())
        } else {
            callback(ApiResponse.Success(number))
        }
    }
}
