/*
 * Declares Retrofit calls for trial campaigns: a page-numbered campaign list, campaign detail, the
 * user's own applications under the me path, and applying. Applying POSTs to the same path that
 * getLanteVikDetail reads with GET, and it answers with application detail rather than campaign
 * detail.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyCursorResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikListResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LanteVikApi {
    /**
     * Page-number paging, in contrast to the cursor paging of getLanteVikApplies.
     */
    @GET("/api/v4/trial-campaign")
    fun getTrialCampaigns(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String,
    ): Single<LanteVikListResponse>

    @GET("/api/v4/trial-campaign/{campaignId}")
    fun getLanteVikDetail(
        @Path("campaignId") campaignId: Long,
    ): Single<LanteVikDetailResponse>

    /**
     * The next string is the paging cursor, sent with a filter and a page size as query
     * parameters.
     */
    @GET("/api/v4/me/trial-campaign-apply")
    fun getLanteVikApplies(
        @Query("next") next: String,
        @Query("filter") filter: String,
        @Query("size") size: Int,
    ): Single<LanteVikApplyCursorResponse>

    @GET("/api/v4/me/trial-campaign-apply/{campaignId}")
    fun getLanteVikApplyDetail(
        @Path("campaignId") campaignId: Long,
    ): Single<LanteVikApplyDetailResponse>

    @POST("/api/v4/trial-campaign/{campaignId}")
    fun applyLanteVik(
        @Path("campaignId") campaignId: Long,
    ): Single<LanteVikApplyDetailResponse>
}
