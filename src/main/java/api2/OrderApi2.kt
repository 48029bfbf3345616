/*
 * Declares the order endpoints: order lists, pending orders, list and detail metadata, frequently
 * purchased products, address updates, refunds and cancellation. Cancellation uses four POSTs.
 * Listing, validating and previewing all take the same product-list request type, and a separate
 * cancel request follows them. These methods do not enforce any order among those calls. A path
 * with a leading slash resolves from the host root instead of under the base URL's path.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.OrderListExtraInfoResponse
import kr.zalnobex.me.idus.api.model.order.OrdersResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelPreviewResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelProductListRequest
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductListResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelRequest
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelValidationResponse
import kr.zalnobex.me.idus.api.model.order.cancel.UpdateOrderAddressRequest
import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundRequest
import kr.zalnobex.me.idus.api.model.order.refund.OrderRefundResponse
import kr.zalnobex.me.idus.api.model.order.qualavik.QualaVikOrderDetailResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi2 {

    /**
     * year is nullable, and Retrofit drops a null query parameter, so the year filter can be
     * omitted. query and next are non-null and are always sent.
     */
    @GET("api/v6/me/orders")
    fun getOrders(
        @Query("query") query: String,
        @Query("year") year: Int?,
        @Query("next") next: String,
    ): Single<OrdersResponse>

    @GET("api/v4/me/pending-orders")
    fun getPendingOrders(): Single<OrdersResponse>

    @GET("api/v4/me/qualavik-orders/{qualaVikOrderId}")
    fun getQualaVikOrderDetail(@Path("qualaVikOrderId") qualaVikOrderId: Long): Single<QualaVikOrderDetailResponse>

    /**
     * The leading slash makes this path resolve from the host root. The detail GET for the same
     * order id resolves under the base URL's path instead.
     */
    @DELETE("/api/v4/me/qualavik-orders/{qualaVikOrderId}")
    fun deleteQualaVikOrder(@Path("qualaVikOrderId") qualaVikOrderId: Long): Single<QualaVikOrderDetailResponse>

    @GET("api/v4/me/order/list-order-metadata")
    fun getOrderListMetadata(): Single<Item<OrderListExtraInfoResponse>>

    /**
     * Either identifier may be null, and a null one is left out of the query string. This lets a
     * caller look up the metadata by order number, by uuid, or by both.
     */
    @GET("api/v4/me/order/detail-order-metadata")
    fun getOrderDetailMetadata(
        @Query("order_number") orderNumber: String?,
        @Query("order_uuid") orderUuid: String?,
    ): Single<Item<OrderDetailMetadataResponse>>

    @GET("api/v4/me/order/frequently-purchased-product-2-depth")
    fun getFrequentlyPurchasedProducts(@Query("next") next: String): Single<FrequentlyPurchasedProductResponse>

    /**
     * Sends the address request as the PATCH body for the order named in the path. Only completion
     * or error comes back.
     */
    @PATCH("/api/v4/order/{orderNumber}/address")
    fun updateOrderAddress(@Path("orderNumber") orderNumber: String, @Body request: UpdateOrderAddressRequest): Completable

    /**
     * 환불사유 불러옴
     */
    @GET("api/v1/order/refund/{order_uuid}")
    fun getOrderRefund(@Path("order_uuid") orderUuid: String): Single<OrderRefundResponse>

    /**
     * The Completable reports only whether the refund request was accepted or failed, with no
     * response body.
     */
    @POST("api/v1/order/refund")
    fun requestOrderRefund(@Body orderRefundRequest: OrderRefundRequest): Completable

    /**
     * 취소 가능 여부 확인
     */
    @POST("v1/order/cancel/validation")
    fun validateOrderCancel(@Body orderCancelValidationRequest: OrderCancelProductListRequest): Single<OrderCancelValidationResponse>

    /**
     * 주문 정보 확인
     */
    @POST("v1/order/cancel/preview")
    fun previewOrderCancel(@Body orderCancelProductListRequest: OrderCancelProductListRequest): Single<OrderCancelPreviewResponse>

    /**
     * 계좌 내역 제출
     */
    @POST("v1/order/cancel")
    fun cancelOrder(@Body orderCancelRequest: OrderCancelRequest): Single<OrderCancelResponse>

    /**
     * 취소 할 순번 가져옴
     */
    @POST("v2/order/cancel/product_list")
    fun getOrderCancelProductList(@Body orderCancelProductListRequest: OrderCancelProductListRequest): Single<OrderCancelProductListResponse>
}
