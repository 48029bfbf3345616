package remote

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import retrofit2.http.GET

/**
 * The user's VIP club state for the product detail; the same call as api.MembershipApi's
 * loadVipInfo.
 */
interface VipClubApi {

    @GET("api/v4/me/vip-club")
    fun getVipClubInfo(): Single<Item<VipResponse>>
}
