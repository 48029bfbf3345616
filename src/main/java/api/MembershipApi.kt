package api

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipHistoryResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * The VIP club membership screen: the user's VIP state, the payment history, ending the
 * membership and changing its settings.
 */
interface MembershipApi {

    @GET("api/v4/me/vip-club")
    fun loadVipInfo(): Single<Item<VipResponse>>

    @GET("api/v4/me/vip-club/histories")
    fun loadVipHistories(): Single<Items<VipHistoryResponse>>

    @POST("api/v4/me/vip-club/termination")
    fun postVipTermination(): Completable

    /** Either value may be null; Retrofit leaves a null field out of the form. */
    @FormUrlEncoded
    @PATCH("api/v4/me/vip-club/settings")
    fun postVipEdit(
        @Field("option") option: Int?,
        @Field("is_auto_renewal") isAutoRenewal: Boolean?
    ): Completable
}
