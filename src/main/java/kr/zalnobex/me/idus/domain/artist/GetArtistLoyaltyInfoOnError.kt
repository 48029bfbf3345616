/*
 * Forwards any failure of the loyalty request to the UserStamp callback as Resource.Error, keeping
 * the original Throwable.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStamp
import resource.Resource

internal class GetArtistLoyaltyInfoOnError(
    private val callback: (Resource<UserStamp>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(data: Throwable) {
        callback.invoke(Resource.Error(data))
    }
}
