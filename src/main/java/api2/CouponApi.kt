/*
 * Collects the Retrofit endpoints for coupons: the user's coupon box, limited-period coupons, code
 * registration, coupon and package download requests, and coupon gifts. The calls mix query, form
 * and JSON body styles. Nullable query and field arguments such as page, id and uuid are dropped
 * from the request when null, so a null page sends no page parameter.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadableResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponRequestBody
import kr.zalnobex.me.idus.api.model.coupon.CouponShareResponse
import kr.zalnobex.me.idus.api.model.coupon.DaltaRa
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventInfo
import kr.zalnobex.me.idus.api.model.coupon.MyCouponListResponse
import kr.zalnobex.me.idus.v2.api.model.coupon.SentCoupon
import kr.zalnobex.me.idus.api.model.coupon.SentCouponListResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Two pairs of calls share a path and differ only by HTTP method. coupon-limited/coupons is read
 * with GET and downloaded with a form POST, and coupon-gift/{couponUserId}/send is read with GET
 * and issued with POST, so editing one path string leaves its partner unchanged. issueIdusCoupon
 * is the only call here that sends the uuid as an HTTP header. The package calls send it as a
 * query or form value, and only requestPackageCoupon lets it be null.
 */
interface CouponApi {

    // 쿠폰 조회
    @GET("api/v4/me/coupon-box/coupon")
    fun fetchMyCoupons(
        @Query("page") page: Int?,
        @Query("owner_type") ownerType: String?,
        @Query("sort") sort: String?
    ): Single<MyCouponListResponse>

    // 기간 한정 쿠폰 조회
    @GET("coupon-limited/info")
    fun fetchDaltaRaEventInfo(): Single<Item<DaltaRaEventInfo>>

    // 기간 한정 쿠폰 목록
    @GET("coupon-limited/coupons")
    fun fetchLimitedCoupons(): Single<Items<DaltaRa>>

    // 기간 한정 쿠폰 다운로드
    @FormUrlEncoded
    @POST("coupon-limited/coupons")
    fun downloadDaltaRa(
        @Field("coupon_id") couponId: String
    ): Single<Item<DaltaRaDownloadResponse>>

    // idus 쿠폰 등록
    @FormUrlEncoded
    @POST("coupons/idus/issue")
    fun issueIdusCoupon(
        @Header("uuid") uuid: String,
        @Field("random_id") couponCode: String
    ): Completable

    // 쿠폰 다운로드 요청
    @POST("coupon/user/coupons/ask")
    fun requestCouponDownload(
        @Body body: CouponRequestBody
    ): Single<CouponDownloadResponse>

    // 전시 다운로드 가능한 쿠폰 조회
    @GET("coupon/packages")
    fun fetchDownloadableCoupons(
        @Query("type") type: CouponDownloadType,
        @Query("id") id: Int?,
        @Query("uuid") uuid: String
    ): Single<CouponDownloadableResponse>

    // 전시 보유 쿠폰 조회
    @GET("coupon/package/coupons")
    fun fetchPackageCoupons(
        @Query("type") type: CouponDownloadType,
        @Query("id") id: Int?
    ): Single<CouponExhibitionsDownloadableResponse>

    // 전시 쿠폰 발급 요청
    @FormUrlEncoded
    @POST("coupon/user/packages/ask")
    fun requestPackageCoupon(
        @Field("type") type: CouponDownloadType,
        @Field("id") id: Int?,
        @Field("uuid") uuid: String?
    ): Single<CouponDownloadResponse>

    // 보낸 쿠폰 선물 목록 조회
    @GET("api/v4/me/coupon-box/coupon-gift")
    fun fetchSentCouponGifts(
        @Query("page") page: Int?
    ): Single<SentCouponListResponse>

    // 쿠폰 선물하기 공유하기
    @GET("coupon-gift/{couponUserId}/send")
    fun fetchCouponGiftShare(
        @Path("couponUserId") couponUserId: Int
    ): Single<Item<CouponShareResponse>>

    // 선물쿠폰 발행하기
    @POST("coupon-gift/{couponUserId}/send")
    fun sendCouponGift(
        @Path("couponUserId") couponUserId: Int
    ): Single<Item<SentCoupon>>

    // 쿠폰 선물하기 회수
    @PATCH("coupon-gift/{couponSentUuid}/cancel")
    fun cancelSentCouponGift(
        @Path("couponSentUuid") couponSentUuid: String
    ): Completable

}
