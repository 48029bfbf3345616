/*
 * Retrofit request declarations for the legacy server: showroom and landing data, orders, virtual
 * accounts and payment, products, favorite artists, reviews, comments, push settings, user and
 * bank data, sharing, friend invites and configuration. Some paths are declared twice in different
 * shapes. order/history/add, user/update/info and configurations/users each have two methods, and
 * comment/list has a paged call and a fixed first-page call. Many replies come wrapped in the
 * legacy single, list or error models, and a few calls return a bare Completable.
 */
package app.network.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Map;

import kr.zalnobex.me.idus.api.model.account.SignInResponse;
import kr.zalnobex.me.idus.api.model.artist.ArtistItems;
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment;
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse;
import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse;
import kr.zalnobex.me.idus.api.model.base.Items;
import kr.zalnobex.me.idus.v2.api.model.configuration.OrderKey;
import kr.zalnobex.me.idus.api.model.configuration.UserConfiguration;
import kr.zalnobex.me.idus.api.model.intro.LandingPageResponse;
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse;
import kr.zalnobex.me.idus.api.model.intro.NoticeMessageResponse;
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInvite;
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank;
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.Notice;
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse;
import kr.zalnobex.me.idus.v2.api.model.myinfo.user.UpdateEmailResponse;
import kr.zalnobex.me.idus.api.model.order.OrderChangeResponse;
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse;
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse;
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailItem;
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReviewResponse;
import kr.zalnobex.me.idus.api.model.product.OtherProductResponse;
import kr.zalnobex.me.idus.api.model.product.ProductFavoriteInfoResponse;
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse;
import kr.zalnobex.me.idus.api.model.share.ShareShortUrlResponse;
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel;
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError;
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerResponse;
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.AppVersion;
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.Bank;
import kr.zalnobex.me.idus.legacy.data.api.data.sponsor.SponsorResponse;

public interface IdusApi {

    /**
     * The query values are fixed in the path string. The user is identified only through the email
     * and uuid headers, and Retrofit leaves either one out when it is null.
     */
    @GET("showroom/list?is_major=true&platform=A")
    Observable<LegacyShowroomBannerResponse> getShowroomList(@Header("email") String email, @Header("uuid") String uuid);


    /**
     * 가상계좌 정보 가져오기
     */
    @GET("order/client/vaccount/detail")
    Observable<LegacySingleModel<VirtualAccountOrderDetailResponse>> getVirtualAccountOrderDetail(@Query("order_number") String card_number);

    /**
     * This is the free-form variant of order/history/add. Each map entry becomes a form field
     * through its string form, and Retrofit throws on a null key or value.
     */
    @FormUrlEncoded
    @POST("order/history/add")
    Observable<OrderChangeResponse> addOrderHistory(@FieldMap Map<String, Object> paramMap);

    @GET("v1/order/item/detail")
    Observable<OrderDetailItem> getOrderItemDetail(@Query("uuid") String order_uuid);

    /**
     * The fully qualified Items is the account package's type, because the import above brings in
     * the base package's Items.
     */
    @GET("app/version")
    Observable<kr.zalnobex.me.idus.api.model.account.Items<AppVersion>> getAppVersion(
            @Query("device") String platform,
            @Query("app_type") String type
    );

    /**
     * The reply is parsed as LegacyError, so callers read the outcome from that model.
     */
    @GET("order/client/vaccount/cancel")
    Observable<LegacyError> cancelVirtualAccountOrder(@Query("order_number") String card_number);

    @FormUrlEncoded
    @POST("setting/client/update_pushstate")
    Observable<LegacySingleModel<UpdateNotificationSettingResponse>> updatePushState(
            @Field("key") String push_key,
            @Field("state") String push_state
    );

    @GET("v3/product/info")
    Observable<LegacySingleModel<ProductInfoResponse>> getProductInfo(@Query("uuid") String uuid);

    @GET("main/from/artist?page=1")
    Observable<LegacyListModel<OtherProductResponse>> getOtherProductsFromArtist(@Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("/love_artist/add")
    Observable<FavoriteArtistManageResponse> addFavoriteArtist(
            @Field("user_uuid") String userId,
            @Field("artist_uuid") String artistId,
            @Field("platform") String platform
    );

    @FormUrlEncoded
    @POST("love_artist/delete")
    Observable<FavoriteArtistManageResponse> removeFavoriteArtist(
            @Field("user_uuid") String userId,
            @Field("artist_uuid") String artistId,
            @Field("platform") String platform
    );


    /**
     * 주문액션 리뷰 조회
     */
    @GET("review_order/get_writer_item")
    Observable<OrderDetailReviewResponse> getReviewWriterItem(@Query("writer") String writer, @Query("orderuuid") String order_uuid);

    @GET("review_order/delete")
    Observable<LegacyError> deleteReviewOrder(@Query("uuid") String order_review_uuid);

    /**
     * This posts whatever fields the caller puts in params. updateUserBankInfo posts to the same
     * path with only uuid and the three bank fields.
     */
    @FormUrlEncoded
    @POST("user/update/info")
    Observable<LegacySingleModel<SignInResponse>> updateUserInfo(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("user/update/info")
    Observable<LegacySingleModel<SignInResponse>> updateUserBankInfo(
            @Field("uuid") String user_uuid,
            @Field("bankname") String bankname,
            @Field("bankaccount") String bankaccount,
            @Field("depositor") String depositor
    );

    /**
     * style, is_reply and writer_is_seller are ints, so they are always sent. A null string such
     * as comment_uuid is left out of the form.
     */
    @FormUrlEncoded
    @POST("comment/write")
    Completable writeComment(
            @Field("style") int style,
            @Field("uuid") String uuid,
            @Field("comment") String comment,
            @Field("writer_uuid") String writer_uuid,
            @Field("artist_uuid") String artist_uuid,
            @Field("comment_uuid") String comment_uuid,
            @Field("is_reply") int is_reply,
            @Field("writer_is_seller") int writer_is_seller
    );

    /**
     * This POST sends all the product uuids as one string field and puts the caller's identity in
     * headers.
     */
    @FormUrlEncoded
    @POST("favorite/product/specific")
    Observable<LegacyListModel<ProductFavoriteInfoResponse>> getFavoriteProductInfo(
            @Header("uuid") String order_uuid,
            @Header("email") String email,
            @Field("product_uuids") String product_uuids
    );


    @GET("setting/client/get_pushstate")
    Observable<LegacySingleModel<Notice>> getPushState();


    /**
     * Completable: the reply body is discarded, and only success or an error reaches the caller.
     */
    @FormUrlEncoded
    @POST("useractive/add")
    Completable addUserActive(
            @Field("artist_uuid") String artist_uuid,
            @Field("custom_uuid") String custom_uuid,
            @Field("user_uuid") String user_uuid,
            @Field("style") int style,
            @Field("platform") String platform
    );

    @GET("client/landing/page")
    Observable<LandingPageResponse> getLandingPage(@Query("uuid") String uuid);

    /**
     * This sends the same request as getUserConfiguration. Only the model the reply is parsed into
     * differs, which is OrderKey here.
     */
    @GET("configurations/users")
    Observable<LegacySingleModel<OrderKey>> getOrderKey(
            @Query("platform") String platform,
            @Query("app_version") String app_version
    );

    @GET("ver/maintenance")
    Observable<MaintenanceStatusResponse> getMaintenanceStatus();


    @GET("share/link")
    Observable<LegacySingleModel<ShareShortUrlResponse>> getShareShortUrl(
            @Query("uuid") String uuid,
            @Query("type") String type
    );

    @GET("user/bank/code")
    Observable<LegacyListModel<Bank>> getBankCodes();

    @GET("rcmdking/rank/list")
    Observable<LegacySingleModel<FriendInviteRank>> getFriendInviteRank(@Query("user_uuid") String user_uuid);


    @GET("support/client/{artist_uuid}")
    Observable<Items<SponsorResponse>> getArtistSponsors(
            @Path("artist_uuid") String artist_id
    );

    @GET("configurations/users")
    Observable<LegacySingleModel<UserConfiguration>> getUserConfiguration(
            @Query("platform") String platform,
            @Query("app_version") String app_version
    );

    @GET("story/item")
    Observable<LegacySingleModel<PrineLorDetailResponse>> getPrineLorDetail(
            @Query("uuid") String uuid,
            @Query("req_uuid") String req_uuid
    );

    /**
     * This is the fixed-field counterpart of addOrderHistory. The status goes under the oh_state
     * key, and the style value goes under the plain key style, without the oh_ prefix.
     */
    @FormUrlEncoded
    @POST("order/history/add")
    Observable<LegacySingleModel<Object>> addOrderHistoryEntry(
            @Field("oh_orderuuid") String order_uuid,
            @Field("oh_artistuuid") String artist_uuid,
            @Field("oh_useruuid") String user_uuid,
            @Field("oh_state") String oh_state,
            @Field("platform") String android,
            @Field("style") String oh_style,
            @Field("oh_info") String oh_info
    );

    @GET("idus/notice/buyer")
    Observable<NoticeMessageResponse> getBuyerNotices();

    @FormUrlEncoded
    @POST("setting/client/update_pushstate_marketing")
    Observable<LegacySingleModel<UpdateNotificationSettingResponse>> updateMarketingPushState(
            @Field("type") String type,
            @Field("state") String state
    );

    @FormUrlEncoded
    @POST("user/email/change")
    Observable<UpdateEmailResponse> changeEmail(
            @Field("uuid") String uuid,
            @Field("email") String email,
            @Field("is_seller") int is_seller
    );

    /**
     * is_reply is sent as an int flag next to the comment uuid, so replies and top-level comments
     * share this one path.
     */
    @FormUrlEncoded
    @POST("comment/delete")
    Completable deleteComment(
            @Field("uuid") String comment_uuid,
            @Field("is_reply") int is_reply
    );

    @GET("api/v4/me/orders/{order_number}/payment")
    Observable<LegacySingleModel<OrderPaymentDetailResponse>> getOrderPaymentDetail(@Path("order_number") String order_number);

    /**
     * page and style are ints, so both always appear in the query. getArtistCommentsFirstPage is
     * this call with page 1 and style 2 written into its URL.
     */
    @GET("comment/list")
    Observable<ArtistItems<ArtistProfileComment>> getArtistProfileComments(
            @Query("page") int page, @Query("style") int style,
            @Query("uuid") String artist_id,
            @Query("req_uuid") String user_id
    );

    /**
     * The failed payment's result comes back as a LegacyError body, keyed by the order number in
     * the path.
     */
    @GET("payment/fail/{orderNumber}")
    Observable<LegacyError> getPaymentFail(@Path("orderNumber") String order_number);

    /**
     * The payment parameters of an order, as the form body the PG payment page takes (posted there by the
     * payment screen, kr.zalnobex.me.idus.activity.PaymentActivity).
     */
    @GET("payment/data/{orderNumber}")
    Observable<okhttp3.ResponseBody> getPaymentPostData(@Path("orderNumber") String order_number);

    /**
     * A null user_uuid drops the query parameter instead of sending an empty value.
     */
    @GET("referrer/users/view/v1")
    Observable<LegacySingleModel<FriendInvite>> getFriendInvite(@Query("user_uuid") String user_uuid);

    /**
     * Retrofit appends uuid and req_uuid after the fixed page=1&style=2 in the path.
     */
    @GET("comment/list?page=1&style=2")
    Observable<ArtistItems<ArtistProfileComment>> getArtistCommentsFirstPage(
            @Query("uuid") String artist_id,
            @Query("req_uuid") String user_id
    );
}
