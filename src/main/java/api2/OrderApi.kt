/*
 * Declares the checkout calls that create an order and its payment. Each sends the order info as a
 * pre-encoded string field together with the user uuid, and returns the server reply wrapped in
 * Item.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OrderApi {
    @FormUrlEncoded
    @POST("v2/order")
    fun createOrder(
        @Field("info") orderInfoJsonString: String,
        @Field("user_uuid") userUuid: String,
    ): Single<Item<OrderInfoResponse>>

    @FormUrlEncoded
    @POST("v2/order/payment")
    fun createOrderPayment(
        @Field("info") encodedOrderInfo: String,
        @Field("user_uuid") userUuid: String,
    ): Single<Item<PaymentResponse>>
}
