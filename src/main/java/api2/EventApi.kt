/*
 * Exposes two event calls whose path the caller supplies.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.event.EventRewardResponse
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface EventApi {

    @PATCH()
    fun claimEventReward(
        @Url apiUrl: String
    ): Single<Item<EventRewardResponse>>

    /**
     * encoded = true leaves slashes in apiUrl unescaped, so it can span several segments.
     */
    @POST("{url}")
    fun verifyEvent(
        @Path(value = "url", encoded = true) apiUrl: String
    ): Single<Item<VerifyEventResponse>>
}
