package xd

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.event.EventRewardResponse
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Event endpoints addressed by the event's id: checking whether the user won, and claiming the
 * reward.
 */
interface EventApi {

    @POST("api/v4/events/{eventId}/verify")
    fun verifyWinningEvent(
        @Path("eventId") eventId: String
    ): Single<Item<VerifyEventResponse>>

    @PATCH("api/v4/events/{eventId}/reward")
    fun getEventReward(
        @Path("eventId") eventId: String
    ): Single<Item<EventRewardResponse>>
}
