package kr.jalveren.clazz.online.client.api

import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionInfo
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionPaymentItem
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionRefundInfo
import kr.jalveren.clazz.online.client.api.model.subscription.TerminationRequest
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Calls of the online class subscription (free pass) screens: the user's subscription, the
 * tickets on sale, the payment history, changing the next ticket or auto-renewal, and the
 * termination with its reasons and refund.
 */
interface SubscriptionApi {

    /** The user's subscription; a 404 means the user has none. */
    @GET("online-class/me/subscription")
    fun getSubscriptionInfo(): Single<Item<SubscriptionInfo>>

    @GET("online-class/subscription-items")
    fun getSubscriptionItems(): Single<Items<SubscriptionItem>>

    /** The ticket of the longest duration on sale. */
    @GET("online-class/subscription-items/longest")
    fun getLongestSubscriptionItem(): Single<Item<SubscriptionItem>>

    @GET("online-class/me/subscription/payments")
    fun getPaymentItems(): Single<Items<SubscriptionPaymentItem>>

    /** The body holds "subscription_item_id" and/or "is_extension"; absent keys stay unchanged. */
    @PUT("online-class/me/subscription/{subscriptionId}")
    fun putSubscription(
        @Path("subscriptionId") subscriptionId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Item<SubscriptionInfo>>

    @GET("online-class/me/subscription/{subscriptionId}/refund")
    fun getRefundInfo(@Path("subscriptionId") subscriptionId: Long): Single<Item<SubscriptionRefundInfo>>

    @PATCH("online-class/me/subscription/{subscriptionId}/termination")
    fun terminate(
        @Path("subscriptionId") subscriptionId: Long,
        @Body request: TerminationRequest
    ): Single<Item<Any?>>

    @GET("online-class/subscription/termination-reasons")
    fun getTerminationReasons(): Single<Items<String>>
}
