/*
 * Declares two membership endpoints: checking out a membership policy for the current user, and
 * reading a given user's membership level.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.improvement.api.data.membership.MembershipLevel
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MembershipApi {

    /**
     * The response is typed Item<Any>, so callers get the wrapper without a typed payload and
     * mostly rely on success or error.
     */
    @POST("api/v4/me/membership-policy/{policyId}/checkout")
    fun checkoutMembershipPolicy(@Path("policyId") policyId: Long): Single<Item<Any>>

    /** The membership level (grade) of the user [userId]. */
    @GET("api/v4/users/{userId}/membership-level")
    fun getMembershipLevel(@Path("userId") userId: String): Single<kr.jalveren.iduscommon.v2.api.model.Item<MembershipLevel>>
}
