/*
 * Declares the Retrofit endpoints the main screen reads: home banners and feed, cart and message
 * counts, notices and their filters, bottom-sheet and nudging events, the survey and the
 * first-login recovery message. Each call returns an RxJava Single or Completable, so no request
 * is sent until a caller subscribes, and each subscription sends its own request. Paths resolve
 * against the Retrofit base URL, except for the banner and feed calls, which take their whole
 * address at call time.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.main.CartCountResponse
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import kr.zalnobex.me.idus.api.model.main.HomeFeedRequest
import kr.zalnobex.me.idus.api.model.main.HomeFeedResponse
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse
import kr.zalnobex.me.idus.v2.api.model.main.InActiveRecoveryMessage
import kr.zalnobex.me.idus.api.model.main.MainImages
import kr.zalnobex.me.idus.api.model.main.MainMessage
import kr.zalnobex.me.idus.api.model.main.MessageCountResponse
import kr.zalnobex.me.idus.api.model.main.NewAlert
import kr.zalnobex.me.idus.api.model.main.UnreadAlertResponse
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationCategory
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit generates the implementation at runtime. Each method turns one annotated verb and path
 * into a request, and the configured converter parses the response body into the declared type.
 */
interface MainApi {

    @GET("main/new_users/images")
    fun getNewUserImages(): Single<MainImages>

    @GET("api/v4/cart/count-summary")
    fun getCartCountSummary(): Single<Item<CartCountResponse>>

    @GET("message/main/nudging")
    fun getNudgingMessage(): Single<Item<MainMessage>>

    @GET("main/user/message")
    fun getMainMessage(): Single<Item<MainMessage>>

    @GET("bottom-sheet/main")
    fun getBottomSheetEvents(): Single<Items<UserEvent>>

    /**
     * The id is placed in the path, so the URL names the offer and the POST has no body. As a
     * Completable, it tells the caller only whether the call succeeded or failed.
     */
    @POST("offer-consume/offers/{id}")
    fun consumeOffer(@Path("id") id: Long): Completable

    @GET("user/sleep/is-first-login")
    fun getFirstLoginRecoveryMessage(): Single<Item<InActiveRecoveryMessage>>

    /**
     * 알림
     */
    @GET("notice/indicator/unread")
    fun getUnreadAlert(
        @Query("user_id") userId: Int?,
        @Query("user_uuid") userUuid: String,
    ): Single<UnreadAlertResponse>

    @GET("api/v4/product-home/product-relation-recommend/{productUuid}")
    fun getRelatedFeedProducts(@Path("productUuid") productUuid: String): Single<Item<HomeRelatedFeedProductResponse>>

    @GET("api/v4/notice/filter")
    fun getNoticeFilters(): Single<Items<NotificationCategory>>

    /**
     * categoryType is sent as the filter query parameter and next as the next query parameter.
     * Both are non-null, so every request includes both parameters.
     */
    @GET("api/v4/notice")
    fun getNotices(@Query("filter") categoryType: String, @Query("next") next: String): Single<Items<NotificationInfo>>

    @GET("api/v4/notice/pinned")
    fun getPinnedNotices(): Single<Item<NotificationInfo>>

    /** Whether the user has a new notice (the notification list's status). */
    @GET("api/v4/notice/status")
    fun getNotificationStatus(): Single<Item<NewAlert>>

    /**
     * 설문조사
     */
    @GET("survey")
    fun getSurvey(): Single<SurveyInfo>

    /**
     * The user is identified by the uuid query parameter, not by a path segment.
     */
    @GET("msg/client/new")
    fun getNewMessageCount(@Query("uuid") userUuid: String): Single<MessageCountResponse>

    @GET("nudging/my-page")
    fun getMyPageNudgingEvents(): Single<Items<UserEvent>>

    /**
     * 홈탭 - 배너 정보 가져오기
     */
    @GET
    fun getHomeBanners(
        @Url url: String,
    ): Single<HomeBannerResponse>

    /**
     * This is a POST even though it reads the feed. apiUrl replaces any relative path entirely, so
     * the caller chooses the endpoint. The request object becomes the body through the configured
     * converter.
     */
    @POST
    fun getHomeFeed(
        @Url apiUrl: String,
        @Body request: HomeFeedRequest,
    ): Single<HomeFeedResponse>
}
