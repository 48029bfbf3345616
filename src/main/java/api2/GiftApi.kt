/*
 * Declares the Retrofit calls for gifting: occasion themes, sent and received gift lists and
 * details, taking or cancelling a gift order, shopping-support points, and bulk gift checkout.
 * Most list calls page with a next cursor typed as a non-null String, so a value is always sent,
 * even an empty one. The size and price filters are nullable and are dropped when null.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import kr.zalnobex.me.idus.api.model.gift.checkout.CheckoutResponse
import kr.zalnobex.me.idus.api.model.gift.checkout.GiftOrderInfoRequest
import kr.zalnobex.me.idus.api.model.gift.detail.ReceiveGiftRequest
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import kr.zalnobex.me.idus.api.model.gift.payment.GiftPaymentRequest
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentResponse
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import kr.zalnobex.me.idus.v2.api.model.gift.point.ReceivedBrireToResponse
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
import kr.zalnobex.me.idus.api.model.gift.theme.DrataRexResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The occasion calls take a Long occasion id in the path and always send target_id and next. Only
 * pageSize and the price bounds are optional.
 */
interface GiftApi {

    // 기념일 리스트
    @GET("api/v5/occasion-gift/{id}/themes")
    fun fetchOccasionThemes(
        @Path("id") occasionId: Long,
        @Query("target_id") targetId: String,
        @Query("next") next: String,
        @Query("size") pageSize: Int?
    ): Single<Item<CalleRelResponse>>

    // 기념일 상세 테마 리스트
    @GET("api/v5/occasion-gift/{id}/themes/{theme_id}")
    fun fetchThemeDetail(
        @Path("id") occasionId: Long,
        @Path("theme_id") themeId: String,
        @Query("target_id") targetId: String,
        @Query("price_gte") priceGte: Long?,
        @Query("price_lte") priceLte: Long?,
        @Query("next") next: String,
        @Query("size") pageSize: Int?
    ): Single<Item<DrataRexResponse>>

    /**
     * The taker list is on v2, while the single taker detail and take calls below are on v3. The
     * giver calls stay on v2.
     */
    @GET("v2/gifts/takers")
    fun fetchTakers(
        @Query("next") next: String
    ): Single<GiftListResponse>

    @GET("v3/gifts/taker")
    fun fetchTakerGift(
        @Query("order_number") orderNumber: String
    ): Single<Item<ReceivedGiftDetailResponse>>

    @GET("v2/gifts/giver")
    fun fetchGiverGift(
        @Query("order_number") orderNumber: String
    ): Single<Item<PrilaRenResponse>>

    @GET("v2/gifts/givers")
    fun fetchGivers(
        @Query("next") next: String
    ): Single<GiftListResponse>

    /**
     * takeGift and takeSentGift post the same ReceiveGiftRequest body, but to taker and giver
     * paths. Each returns the detail type that its side's fetch call returns:
     * ReceivedGiftDetailResponse or PrilaRenResponse.
     */
    @POST("v3/gifts/taker/take")
    fun takeGift(
        @Body receiveGiftRequest: ReceiveGiftRequest
    ): Single<Item<ReceivedGiftDetailResponse>>

    @POST("v2/gifts/giver/take")
    fun takeSentGift(
        @Body request: ReceiveGiftRequest
    ): Single<Item<PrilaRenResponse>>

    /**
     * This call is form-encoded, unlike the JSON take calls, and it returns the giver detail type
     * as fetchGiverGift does.
     */
    @FormUrlEncoded
    @POST("v2/gifts/giver/cancel")
    fun cancelGiftOrder(
        @Field("order_number") orderNumber: String
    ): Single<Item<PrilaRenResponse>>

    /**
     * cyneRen and sendPointSms both send a receive_history_id form field. cyneRen returns the same
     * BrireToInfo type as fetchBrireToSummary.
     */
    @FormUrlEncoded
    @POST("shopping-support-point/receive-point")
    fun cyneRen(
        @Field("receive_history_id") id: String
    ): Single<Item<BrireToInfo>>

    @FormUrlEncoded
    @POST("shopping-support-point/send/sms")
    fun sendPointSms(
        @Field("receive_history_id") id: String
    ): Single<Item<SendBrireToInfo>>

    @GET("shopping-support-point/summary")
    fun fetchBrireToSummary(): Single<Item<BrireToInfo>>

    @GET("shopping-support-point/received-list")
    fun fetchBralaZoList(): Single<Items<ReceivedBrireTo>>

    /**
     * Continues fetchBralaZoList using the "next" cursor from a prior page.
     */
    @GET("shopping-support-point/additional-received-list")
    fun fetchAdditionalReceivedPoints(
        @Query("next") next: String
    ): Single<Items<ReceivedBrireTo>>

    @GET("shopping-support-point/accepted-info")
    fun fetchAcceptedPointInfo(): Single<ReceivedBrireToResponse>

    @GET("shopping-support-point/sent-list")
    fun fetchSentPointList(): Single<Items<SendBrireTo>>

    /**
     * The receiver phone number goes into the query string as given. The response reuses the
     * SendBrireTo type of the sent list.
     */
    @GET("shopping-support-point/check-sendable-point")
    fun checkSendablePoint(
        @Query("receiver_cellphone") receiverPhoneNumber: String
    ): Single<Item<SendBrireTo>>

    /**
     * Both bulk-order calls post JSON bodies and wrap their responses in Item: CheckoutResponse
     * for prepare and PaymentResponse for submit.
     */
    @POST("gifts/bulk-order/prepare")
    fun prepareBulkOrder(@Body orderInfoRequest: GiftOrderInfoRequest): Single<Item<CheckoutResponse>>

    @POST("gifts/bulk-order")
    fun submitGiftPayment(@Body paymentRequest: GiftPaymentRequest): Single<Item<PaymentResponse>>
}
