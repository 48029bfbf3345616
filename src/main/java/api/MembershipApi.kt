package api

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.v2.api.model.vipclub.MembershipBenefitInfoResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.Policy
import kr.zalnobex.me.idus.v2.api.model.vipclub.PolicyResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.Settings
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInfoResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipInviteLinkResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.TeamVipLandingInfoResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipHistoryResponse
import kr.zalnobex.me.idus.v2.membership.views.model.PolicyPaymentRequest
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query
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

    /** One VIP club policy, as the membership payment screen shows it before paying (policy_id from the join screen). */
    @GET("api/v4/vip-club/policies/{policy_id}")
    fun fetchPolicyDetail(@Path("policy_id") policyId: Int): Single<Item<Policy>>

    /** Joins the VIP club with the chosen policy; the answer is the new membership settings. */
    @POST("api/v4/me/vip-club/register")
    fun postPolicyRegister(@Body request: PolicyPaymentRequest): Single<Item<Settings>>

    /**
     * The benefits the user keeps or loses, shown before ending the membership; [terminationType] is "terminate" or
     * "auto_renewal_off" (the same values the benefit screen logs as termination_type).
     */
    @GET("api/v4/me/vip-club/benefit-info")
    fun loadMembershipBenefitInfo(
        @Query("termination_type") terminationType: String
    ): Single<Item<MembershipBenefitInfoResponse>>

    /** The team VIP landing page of the team [teamId] (null: the user's own), in the common envelope. */
    @GET("api/v4/me/vip-club/team-vip/landing")
    fun getTeamVipLandingInfo(
        @Query("team_id") teamId: String?
    ): Single<kr.jalveren.iduscommon.v2.api.model.Item<TeamVipLandingInfoResponse>>

    /** Agrees to the team VIP terms. */
    @POST("api/v4/me/vip-club/team-vip/terms-agreement")
    fun agreeTeamVipTerms(): Completable

    /** Accepts the invitation into the team [teamId]. */
    @POST("api/v4/me/vip-club/team-vip/{team_id}/accept")
    fun acceptTeamVip(@Path("team_id") teamId: String): Completable

    /** The user's team VIP invite link and the message to share it with. */
    @GET("api/v4/me/vip-club/team-vip/invite-link")
    fun getTeamVipInviteLink(): Single<kr.jalveren.iduscommon.v2.api.model.Item<TeamVipInviteLinkResponse>>

    /** The VIP club policies the join screen offers (title, sub title and the policy rows), in the common envelope. */
    @GET("api/v4/vip-club/policies")
    fun loadMembershipPolicies(): Single<kr.jalveren.iduscommon.v2.api.model.Item<PolicyResponse>>

    /** The user's team VIP club: the team and its members, the saved amounts and the VIP info, in the common envelope. */
    @GET("api/v4/me/vip-club/team-vip")
    fun getTeamVipInfo(): Single<kr.jalveren.iduscommon.v2.api.model.Item<TeamVipInfoResponse>>

    /** Leaves the user's team VIP. */
    @POST("api/v4/me/vip-club/team-vip/leave")
    fun leaveTeamVip(): Completable

    /** Excludes the member [memberId] from the user's team (the leader's action). */
    @POST("api/v4/me/vip-club/team-vip/members/{member_id}/exclude")
    fun excludeTeamVipMember(@Path("member_id") memberId: String): Completable
}
