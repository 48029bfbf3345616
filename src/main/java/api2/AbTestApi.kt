/*
 * Declares one Retrofit endpoint that fetches A/B feature info for a user and log token, sending
 * each requested key as a repeated keys query parameter.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureInfo
import kr.zalnobex.me.idus.api.model.abtest.AbFeatureKey
import kr.zalnobex.me.idus.api.model.base.Items
import retrofit2.http.GET
import retrofit2.http.Query

interface AbTestApi {
    @GET("ab/samples")
    fun getAbFeatures(
        @Query("user_id") userId: Long,
        @Query("log_token") logToken: String,
        @Query("keys") keys: List<AbFeatureKey>,
    ): Single<Items<AbFeatureInfo>>
}
