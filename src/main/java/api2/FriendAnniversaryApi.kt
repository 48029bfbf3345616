/*
 * Declares Retrofit calls for two groups: a friend list built from uploaded contacts, with hiding,
 * renaming and notification toggles; and anniversaries, with create, read, update, delete,
 * calendar listing and rewards. Bulk friend changes send a request body to shared follow-user
 * paths, while single-friend changes put the friend id in the path. Anniversary lookups and
 * deletions are addressed by a type string and an id together. Retrofit resolves a path with a
 * leading slash against the host root rather than the base URL's path, and only some of these
 * paths have one.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryListResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryTypeList
import kr.zalnobex.me.idus.api.model.anniversary.CalendarEventResponse
import kr.zalnobex.me.idus.api.model.anniversary.GrantAnniversaryRewardResponse
import kr.zalnobex.me.idus.api.model.anniversary.RegisterAnniversaryRequest
import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.friend.DeleteFriendsRequest
import kr.zalnobex.me.idus.api.model.friend.FriendItem
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendNameRequest
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendNotificationStatusRequest
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendsNotificationStatusRequest
import kr.zalnobex.me.idus.api.model.friend.UploadContact
import kr.zalnobex.me.idus.api.model.friend.UploadFriendResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FriendAnniversaryApi {
    // 친구
    @GET("api/v4/follow-user")
    fun getFriends(
        @Query("pageNo") page: Int,
        @Query("pageSize") size: Int,
        @Query("query") query: String,
    ): Single<ItemsNumber<FriendItem>>

    /**
     * Acts on the friends listed in the request body; the path holds a literal dash where the
     * per-friend routes hold an id.
     */
    @PATCH("api/v4/follow-user/-/hides")
    fun hideFriends(@Body request: DeleteFriendsRequest): Single<DefaultStateResponse>

    /**
     * Sends the contact list as the request body with PATCH, on the same path that getFriends
     * reads with GET.
     */
    @PATCH("api/v4/follow-user")
    fun uploadContacts(@Body contacts: List<UploadContact>): Single<UploadFriendResponse>

    @PATCH("api/v4/follow-user/-/notifications")
    fun updateFriendsNotifications(
        @Body request: UpdateFriendsNotificationStatusRequest,
    ): Single<DefaultStateResponse>

    /**
     * The id path value is the friend's numeric id; single-friend changes answer with the updated
     * friend info.
     */
    @PATCH("/api/v4/follow-user/{id}")
    fun updateFriendName(
        @Path("id") id: Long,
        @Body request: UpdateFriendNameRequest,
    ): Single<UpdateFriendInfoResponse>

    @PATCH("/api/v4/follow-user/{id}/notification")
    fun updateFriendNotification(
        @Path("id") id: Long,
        @Body request: UpdateFriendNotificationStatusRequest,
    ): Single<UpdateFriendInfoResponse>

    // 기념일
    @GET("/api/v4/anniversary/create-page")
    fun getAnniversaryCreatePage(): Single<AnniversaryTypeList>

    /**
     * Retrofit binds path values by name, so the parameter order here does not have to follow the
     * {type}/{id} order in the path.
     */
    @GET("api/v4/anniversary/{type}/{id}")
    fun getAnniversary(
        @Path("id") id: Long,
        @Path("type") anniversaryType: String,
    ): Single<AnniversaryDetailResponse>

    @POST("/api/v4/anniversary")
    fun createAnniversary(@Body request: RegisterAnniversaryRequest): Single<AnniversaryDetailResponse>

    /**
     * Uses the same type-and-id addressing as getAnniversary, under different placeholder names.
     */
    @DELETE("/api/v4/anniversary/{reference_type}/{reference_id}")
    fun deleteAnniversary(
        @Path("reference_id") id: Long,
        @Path("reference_type") anniversaryType: String,
    ): Single<DefaultStateResponse>

    /**
     * Update reuses the create request type and sends it with PUT; the path carries no id.
     */
    @PUT("/api/v4/anniversary")
    fun updateAnniversary(@Body request: RegisterAnniversaryRequest): Single<AnniversaryDetailResponse>

    /**
     * Pages through calendar entries with a next cursor string, date bounds and a page size, all
     * sent as query parameters.
     */
    @GET("/api/v4/anniversary/calendar")
    fun getAnniversaryCalendar(
        @Query("next") next: String,
        @Query("last_date") lastDate: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("page_size") size: Int,
    ): Single<AnniversaryListResponse>

    @GET("api/v4/anniversary/reward-info")
    fun getAnniversaryRewardInfo(): Single<AnniversaryRewardResponse>

    @PATCH("api/v4/anniversary/{anniversary_type}/reward")
    fun grantAnniversaryReward(@Path("anniversary_type") anniversaryType: String): Single<GrantAnniversaryRewardResponse>

    // 캘린더
    @GET("api/v4/calendar-event/2025")
    fun getCalendarEvents(): Single<CalendarEventResponse>
}
