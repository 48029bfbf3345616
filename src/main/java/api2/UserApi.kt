package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.main.MainImages
import kr.zalnobex.me.idus.api.model.myinfo.weldatro.MyInfoWeldaTroResponse
import kr.zalnobex.me.idus.api.model.myinfo.user.UpdateBirthdayRequest
import kr.zalnobex.me.idus.api.model.myinfo.user.UpdateShippingAddressRequest
import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import kr.zalnobex.me.idus.api.model.myinfo.user.UserInfoResponse
import kr.zalnobex.me.idus.api.model.myinfo.user.UserResponse
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBannerItem
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Address and profile endpoints for the signed-in user.
 */
interface UserApi {
    /**
     * PATCH sends only the changed fields of the request, depending on how the serializer handles
     * nulls.
     */
    @PATCH("api/v1/user/addresses/{address_id}")
    fun updateShippingAddress(
        @Path("address_id") addressId: String,
        @Body request: UpdateShippingAddressRequest
    ): Single<Item<ShippingAddress>>

    /**
     * Completable, so success carries no body.
     */
    @DELETE("api/v1/user/addresses/{address_id}")
    fun deleteShippingAddress(
        @Path("address_id") addressId: String,
    ): Completable

    @POST("api/v4/me/birthday")
    fun updateBirthday(
        @Body request: UpdateBirthdayRequest,
    ): Single<UserBirthdayResponse>

    /**
     * "me" endpoints identify the user from the request's auth, not from parameters.
     */
    @GET("api/v4/me")
    fun fetchMyUser(): Single<Item<UserResponse>>

    /**
     * Legacy lookup that needs both the numeric id and the uuid.
     */
    @GET("side/menu/setting/my/info")
    fun fetchUserInfo(
        @Query("user_id") userId: Int,
        @Query("user_uuid") userUuid: String,
    ): Single<Item<UserInfoResponse>>

    @GET("api/v4/me/birthday")
    fun fetchBirthday(): Single<UserBirthdayResponse>

    @POST("api/v1/user/addresses")
    fun addShippingAddress(
        @Body request: UpdateShippingAddressRequest
    ): Single<Item<ShippingAddress>>

    /**
     * A null id omits the query so no address is marked selected.
     */
    @GET("api/v1/user/addresses")
    fun fetchShippingAddresses(
        @Query("selected_address_id") selectedAddressId: String?,
    ): Single<Items<ShippingAddress>>

    /** The address search: one page ([page], from 1) of the postal addresses that match [keyword]. */
    @GET("api/v1/user/addresses/search")
    fun searchAddresses(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
    ): Single<kr.zalnobex.me.idus.v2.api.model.address.AddressResponse>

    @GET("api/v4/me/ad-recommend")
    fun fetchMyWeldaTro(): Single<MyInfoWeldaTroResponse>

    /** The sign-up benefit images that the My Info screen shows to guests. */
    @GET("main/new_users/images")
    fun getNewUserImages(): Single<MainImages>

    /** The user events (frequency events, offers) shown as the My Info event banner. */
    @GET("nudging/my-page")
    fun getMyPageNudgingEvents(): Single<Items<UserEvent>>

    /**
     * The My Info advertisement banner for a user; the e-mail is sent empty for users without
     * one and the uuid may be absent.
     */
    @GET("api/v1/my-page/ad-banners")
    fun getBannerInfo(
        @Query("email") email: String,
        @Query("uuid") uuid: String?
    ): Single<ShowroomBannerItem>
}
