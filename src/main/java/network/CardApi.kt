package network

import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.card.CardResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The cards (artist cards) shown on the shared card list screen.
 */
interface CardApi {

    @GET("api/v4/cards")
    fun getCards(@Query("user_id") userId: String): Single<Items<CardResponse>>
}
