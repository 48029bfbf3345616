/*
 * Lists the Retrofit endpoints for message gift cards: received and sent card lists and details,
 * accepting a received card, the card point history and dashboard, and the payment flow of
 * prepare, recommendation, payment and cancellation. Paged lists take a nullable page_size and
 * next cursor, and each is omitted when null. Accepting a card puts the order id in the path,
 * while the detail lookups pass the same id as the gift_card_order_id query.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.checkout.EvlaVikResponse
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentRequest
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.recommend.GiftCardRecommendationResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.GiftCardCancelRequest
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.SentGiftCardDetailResponse
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse
import kr.zalnobex.me.idus.api.model.giftcard.list.SentGiftCardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * fetchGiftCardRecommendation is the only path here with a leading slash. Retrofit therefore
 * resolves it from the host root and ignores any path segment of the base URL, which the other
 * calls keep. acceptGiftCard returns its response unwrapped, while the detail calls wrap theirs in
 * Item. Payment is sent as a JSON body, and cancellation returns Completable with no body read.
 */
interface GiftCardApi {

    // 받은 카드 목록
    @GET("api/v1/gift-card/takers")
    fun fetchReceivedGiftCards(
        @Query("page_size") pageSize: Int?,
        @Query("next") next: String?
    ): Single<ReceivedGiftCardResponse>

    // 전달한 카드 목록
    @GET("api/v1/gift-card/givers")
    fun fetchSentGiftCards(
        @Query("page_size") pageSize: Int?,
        @Query("next") next: String?
    ): Single<SentGiftCardResponse>

    // 받은 메세지 카드 상세페이지
    @GET("api/v1/gift-card/taker")
    fun fetchReceivedGiftCard(
        @Query("gift_card_order_id") orderId: String
    ): Single<Item<ReceivedGiftCardDetailResponse>>

    // 전달한 카드 결제 완료 상세페이지
    @GET("api/v1/gift-card/giver")
    fun fetchSentGiftCard(
        @Query("gift_card_order_id") orderId: String
    ): Single<Item<SentGiftCardDetailResponse>>

    // 전달 받은 메세지 카드 수락
    @POST("api/v1/gift-card/order/{gift_card_order_id}/accept")
    fun acceptGiftCard(
        @Path("gift_card_order_id") orderId: String
    ): Single<GiftCardAcceptResponse>

    // 메세지 카드 포인트 내역 조회
    @GET("api/v1/gift-card/point/history")
    fun fetchPointHistory(
        @Query("page_size") pageSize: Int?,
        @Query("next") next: String?
    ): Single<DorveZoHistoryResponse>

    // 메세지 카드 포인트 대시보드 조회
    @GET("api/v1/gift-card/point/dashboard")
    fun fetchPointDashboard(): Single<Item<DorveZoDashboardResponse>>

    // 메세지 카드 결제 페이지
    @GET("api/v1/gift-card/payment/prepare")
    fun prepareEvlaVik(): Single<Item<EvlaVikResponse>>

    // 메세지 카드 추천 상품
    @GET("/api/v1/gift-card/payment/prepare/recommend/product")
    fun fetchGiftCardRecommendation(
        @Query("gift_message_card_id") giftCardId: String
    ): Single<Item<GiftCardRecommendationResponse>>

    // 메세지 카드 결제
    @POST("api/v1/gift-card/payment")
    fun submitGiftCardPayment(@Body request: GiftCardPaymentRequest): Single<Item<GiftCardPaymentResponse>>

    // 메세지 카드 결제 취소
    @POST("api/v1/gift-card/payment/cancel")
    fun cancelGiftCardPayment(@Body request: GiftCardCancelRequest): Completable
}
