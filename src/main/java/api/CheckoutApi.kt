package api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kr.jalveren.clazz.offline.client.api.model.Clazz
import kr.jalveren.clazz.offline.client.api.model.artist.Artist
import kr.jalveren.clazz.offline.client.api.model.banner.Banner
import kr.jalveren.clazz.offline.client.api.model.categories.Category
import kr.jalveren.clazz.offline.client.api.model.categories.Region
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutInfo
import kr.jalveren.clazz.offline.client.api.model.checkout.CheckoutPriceOptionInfo
import kr.jalveren.clazz.offline.client.api.model.checkout.PriceOptionRequest
import kr.jalveren.clazz.offline.client.api.model.detail.ClassDetail
import kr.jalveren.clazz.offline.client.api.model.location.Address
import kr.jalveren.clazz.offline.client.api.model.location.Location
import kr.jalveren.clazz.offline.client.api.model.order.Order
import kr.jalveren.clazz.offline.client.api.model.order.OrderDetail
import kr.jalveren.clazz.offline.client.api.model.payment.PaymentRequest
import kr.jalveren.clazz.offline.client.api.model.payment.PaymentUrl
import kr.jalveren.clazz.offline.client.api.model.reservation.Schedule
import kr.jalveren.clazz.offline.client.api.model.reviews.RegistResult
import kr.jalveren.clazz.offline.client.api.model.reviews.Review
import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewDetail
import kr.jalveren.clazz.online.client.api.model.checkout.CheckoutRequest
import kr.jalveren.clazz.online.client.api.model.checkout.CheckoutResponse
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import kr.jalveren.clazz.online.client.api.model.payment.PaymentRequest as OnlinePaymentRequest
import kr.jalveren.clazz.online.client.api.model.payment.PaymentResponse as OnlinePaymentResponse

/**
 * Retrofit service of the class screens: the offline classes (detail, booking, checkout, orders,
 * reviews, favourites, categories, regions, location) and the online class checkout. Single
 * values come wrapped in Item ("item"), lists in Items ("items", "pagination_cursor", "total").
 */
interface CheckoutApi {

    // Offline class detail
    @GET("offline-class/classes/{classId}")
    fun getClassDetail(@Path("classId") classId: Int): Single<Item<ClassDetail>>

    @GET("offline-class/artists/{artistId}")
    fun getArtist(@Path("artistId") artistId: Int): Single<Item<Artist>>

    /** Classes of one scope (scope is a Scope's apiPath), leaving out the class being shown. */
    @GET("offline-class/{scope}/{code}/classes")
    fun getArtistClasses(
        @Path("scope") scope: String,
        @Path("code") artistId: Int,
        @Query("exclude_id") excludeClassId: Int,
        @Query("count") count: Int
    ): Single<Items<Clazz>>

    /** Classes of one category or region (scope is a Scope's apiPath, code the category id or region code). */
    @GET("offline-class/{scope}/{code}/classes")
    fun getClasses(
        @Path("scope") scope: String,
        @Path("code") code: Int,
        @Query("count") count: Int
    ): Single<Items<Clazz>>

    @GET("offline-class/{scope}/{code}/classes")
    fun getRegionClasses(
        @Path("scope") scope: String,
        @Path("code") regionCode: String,
        @Query("exclude_id") excludeClassId: Int,
        @Query("count") count: Int
    ): Single<Items<Clazz>>

    @FormUrlEncoded
    @PUT("offline-class/classes/{classId}/favorite")
    fun changeFavorite(
        @Path("classId") classId: Int,
        @Field("is_favorite") isFavorite: Boolean
    ): Single<Item<Any?>>

    @GET("offline-class/favorites")
    fun getFavorites(): Single<Items<Clazz>>

    // Categories, regions and location
    @GET("offline-class/categories")
    fun fetchCategories(
        @Query("parent_id") parentId: Int?,
        @Query("depth") depth: Int?
    ): Single<Items<Category>>

    @GET("offline-class/regions")
    fun fetchRegions(): Single<Items<Region>>

    @GET("offline-class/classes/nearby")
    fun getNearbyClasses(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("distance") distance: Int
    ): Single<Items<Clazz>>

    @GET("offline-class/address/search")
    fun searchAddress(@Query("query") query: String?): Single<Items<Location>>

    // Exhibitions
    @GET("offline-class/exhibitions/{id}/banner")
    fun getExhibitionBanner(@Path("id") exhibitionId: Int): Single<Item<Banner>>

    @GET("offline-class/exhibitions/{id}/classes")
    fun getExhibitionClasses(@Path("id") exhibitionId: Int): Observable<Items<Clazz>>

    // Booking and checkout
    @GET("offline-class/classes/{classId}/schedules")
    fun getSchedules(@Path("classId") classId: Int): Single<Item<List<Schedule>>>

    @FormUrlEncoded
    @POST("offline-class/checkout")
    fun createCheckout(
        @Field("time_table_id") timeTableId: Int,
        @Field("date") date: String,
        @Field("start_time") startTime: String,
        @Field("person_count") personCount: Int,
        @Field("total_price") totalPrice: Double
    ): Single<Item<CheckoutInfo>>

    @POST("offline-class/checkout/price-option")
    fun requestPriceOption(@Body request: PriceOptionRequest): Single<Item<CheckoutPriceOptionInfo>>

    @POST("offline-class/payment/url")
    fun paymentUrl(@Body request: PaymentRequest): Single<Item<PaymentUrl>>

    @DELETE("offline-class/payment/{cartId}")
    fun cancelPayment(@Path("cartId") cartId: Int): Completable

    // Orders
    @GET("offline-class/orders")
    fun getOrderList(@Query("user_id") userId: Int): Single<Items<Order>>

    @GET("offline-class/orders/{orderId}")
    fun getOrderDetail(@Path("orderId") orderId: Int): Single<Item<OrderDetail>>

    @FormUrlEncoded
    @POST("offline-class/orders/{orderId}/cancel")
    fun cancelOrder(
        @Path("orderId") orderId: Int,
        @Field("reason") reason: String
    ): Single<Item<OrderDetail>>

    // Reviews
    @GET("offline-class/reviews/{reviewId}")
    fun getReviewDetail(@Path("reviewId") reviewId: Int): Single<Item<ReviewDetail>>

    @DELETE("offline-class/reviews/{reviewId}")
    fun deleteReview(@Path("reviewId") reviewId: Int): Single<ResponseBody>

    /** Writes the review of an order's class; the answer carries the new review's id. */
    @POST("offline-class/reviews")
    fun registReview(@Body review: ReviewDetail): Single<Item<RegistResult>>

    /** Replaces the review [reviewId] with [review]; the answer carries the review's id. */
    @PUT("offline-class/reviews/{reviewId}")
    fun updateReview(@Path("reviewId") reviewId: Int, @Body review: ReviewDetail): Single<Item<RegistResult>>

    /** The reviews of a class, newest first, at most [limit] of them. */
    @GET("offline-class/classes/{classId}/reviews")
    fun getReviews(@Path("classId") classId: Int, @Query("limit") limit: Int): Single<Items<Review>>

    // Online class checkout
    @POST("online-class/classes/{clazzId}/checkout")
    fun checkout(
        @Path("clazzId") clazzId: Int,
        @Body request: CheckoutRequest
    ): Single<Item<CheckoutResponse>>

    @POST("online-class/classes/{clazzId}/payment")
    fun requestPayment(
        @Path("clazzId") clazzId: Int,
        @Body request: OnlinePaymentRequest
    ): Single<Item<OnlinePaymentResponse>>
}
