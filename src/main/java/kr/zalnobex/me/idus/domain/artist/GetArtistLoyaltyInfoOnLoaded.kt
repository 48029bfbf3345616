/*
 * Unwraps the loyalty response and hands its user stamp to the callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.artist.loyalty.ArtistLoyaltyResponse
import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStamp
import kr.zalnobex.me.idus.api.model.base.Item
import resource.Resource

internal class GetArtistLoyaltyInfoOnLoaded(
    private val callback: (Resource<UserStamp>) -> Unit
) : (Item<ArtistLoyaltyResponse>) -> Unit {

    override fun invoke(data: Item<ArtistLoyaltyResponse>) {
        // A null userStamp is never sent as Success; that empty case goes to EmptyResultHelper
        // together with the callback.
        data.value.userStamp?.let {
            callback.invoke(Resource.Success(it))
        } ?: run {
            EmptyResultHelper.reportEmpty(callback)
        }
    }
}
