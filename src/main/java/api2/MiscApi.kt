/*
 * Gathers Retrofit calls that fit no other interface: phone number update, affiliate popup,
 * tooltip, coupon and landing, device registration for push, saved payment cards, share links, and
 * adding or removing empathy reactions. Most legacy endpoints are form-encoded and answer with
 * LegacySingleModel or LegacyError, while newer ones take query parameters or JSON bodies. The
 * private constants hold field names that several requests share.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.card.CardResponse
import kr.zalnobex.me.idus.api.model.card.RegisterCardResponse
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponResponse
import kr.zalnobex.me.idus.api.model.empathy.EmpathyRequest
import kr.zalnobex.me.idus.api.model.empathy.EmpathyResponse
import kr.zalnobex.me.idus.api.model.share.ArtistShareProducts
import kr.zalnobex.me.idus.api.model.share.SharePopupMessageResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.api.model.share.ShortUrl
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Form field name for the user uuid in addDevice and in the billkey delete and update calls.
 */
private const val TYPE_UUID = "uuid"
private const val TYPE_IDX = "idx"

/**
 * Same string as TYPE_UUID, but used as a query parameter name in fetchBillkeyList.
 */
private const val QUERY_USER_UUID = "uuid"

interface MiscApi {
    /**
     * Retrofit leaves a null phoneNum out of the form body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("user/update/phonenum")
    fun updatePhoneNumber(
        @Field("uuid") uuid: String,
        @Field("cellphone") phoneNum: String?,
    ): Single<LegacySingleModel<SignInResponse>>

    /**
     * Retrofit turns AffiliateType into the query value with its string conversion, which by
     * default is toString(); the next two calls work the same way.
     */
    @GET("api/v1/affiliate/popup-message")
    fun fetchAffiliatePopupMessage(
        @Query("affiliate_type") affiliateType: AffiliateType,
    ): Single<SharePopupMessageResponse>

    @GET("api/v1/affiliate/tooltip-message")
    fun fetchAffiliateTooltip(
        @Query("affiliate_type") affiliateType: AffiliateType,
    ): Single<ShareTooltipMessageResponse>

    @GET("api/v1/affiliate/coupon-ui")
    fun fetchAffiliateCoupon(
        @Query("affiliate_type") affiliateType: AffiliateType,
        @Query("affiliate_code") affiliateCode: String,
    ): Single<AffiliateCouponResponse>

    @FormUrlEncoded
    @POST("affiliate/landing")
    fun postAffiliateLanding(
        @Field("path") path: String,
        @Field("affiliate_code") affiliateCode: String,
    ): Completable

    /**
     * Registers the device of a signed-in user; isSeller is an Int flag, and a null fcmToken is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("device/add")
    fun addDevice(
        @Field("fcm_token") fcmToken: String?,
        @Field(TYPE_UUID) uuid: String,
        @Field("app_version") appVersion: String,
        @Field("devicename") deviceName: String,
        @Field("platform") platform: String,
        @Field("is_seller") isSeller: Int,
    ): Completable

    /**
     * Guest form of addDevice: the same fields except that no user uuid is sent.
     */
    @FormUrlEncoded
    @POST("device/add/guest")
    fun addGuestDevice(
        @Field("fcm_token") fcmToken: String?,
        @Field("app_version") appVersion: String,
        @Field("devicename") deviceName: String,
        @Field("platform") platform: String,
        @Field("is_seller") isSeller: Int,
    ): Completable

    /**
     * 사용자의 신용카드 정보 목록을 가져온다.
     */
    @GET("idus/payment/billkey/list")
    fun fetchBillkeyList(
        @Query(QUERY_USER_UUID) userUuid: String,
    ): Single<Items<CardResponse>>

    /**
     * Unlike the other billkey calls, it sends no user uuid and uses a v1-prefixed path; extra is
     * passed through as an opaque string.
     */
    @FormUrlEncoded
    @POST("v1/idus/payment/billkey/add")
    fun addBillkey(
        @Field("extra") extra: String,
        @Field("platform") platform: String,
    ): Single<RegisterCardResponse>

    /**
     * The card is chosen by the user uuid plus idx, and the whole reply is parsed into
     * LegacyError.
     */
    @FormUrlEncoded
    @POST("idus/payment/billkey/delete")
    fun deleteBillkey(
        @Field(TYPE_UUID) userUuid: String,
        @Field(TYPE_IDX) idx: String,
    ): Single<LegacyError>

    @FormUrlEncoded
    @POST("idus/payment/billkey/update")
    fun updateBillkey(
        @Field(TYPE_UUID) userUuid: String,
        @Field(TYPE_IDX) idx: String,
    ): Single<LegacyError>

    @GET("share/link")
    fun fetchShareLink(
        @Query("uuid") uuid: String,
        @Query("type") type: String,
        @Query("is_affiliate") isAffiliate: Boolean,
    ): Single<LegacySingleModel<ShortUrl>>

    /**
     * The size and item_cnt values are fixed in the path string, and Retrofit appends the uuid
     * query after them.
     */
    @GET("artist/share/info?size=320&item_cnt=3")
    fun fetchArtistShareInfo(
        @Query("uuid") uuid: String,
    ): Single<LegacySingleModel<ArtistShareProducts>>

    // region empathy

    @POST("cms/emotions/{target_type}")
    fun createEmpathy(
        @Path("target_type") contentType: ContentType,
        @Body body: EmpathyRequest,
    ): Single<EmpathyResponse>

    @HTTP(method = "DELETE", path = "cms/emotions/{target_type}", hasBody = true)
    fun deleteEmpathy(
        @Path("target_type") contentType: ContentType,
        @Body body: EmpathyRequest,
    ): Single<EmpathyResponse>

    // endregion empathy
}
