/*
 * Declares the Retrofit calls for the shopping cart: listing the cart and its coupons, adding,
 * updating and deleting items and options, setting desired ship dates, and loading cart ad
 * recommendations. The older v2/sb endpoints take form fields, and the caller must serialize
 * option data into JSON strings first. The newer endpoints take typed JSON bodies. Calls whose
 * result is unused return Completable, which only signals success or failure; the others return
 * Single with the parsed response.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.UuidsRequest
import kr.zalnobex.me.idus.api.model.cart.CartResponse
import kr.zalnobex.me.idus.api.model.cart.coupon.CouponMasterResponse
import kr.zalnobex.me.idus.api.model.cart.item.RemoveCartItem
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.api.model.cart.list.CartListResponse
import kr.zalnobex.me.idus.api.model.cart.option.UpdateOptionRequest
import kr.zalnobex.me.idus.api.model.cart.personal.PrivatePaymentInfo
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate
import kr.zalnobex.me.idus.api.model.cart.shipping.UpdateShippingDepartureDateRequest
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.ad.cart.AdCartRecommendRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CartApi {
    /**
     * Form-encoded, so optionsJsonString must already be JSON text, which Retrofit URL-encodes
     * like any other field; isCartType is sent as its decimal string, for example 1 becomes
     * is_shopping_bag=1.
     */
    @FormUrlEncoded
    @POST("v2/sb/update/option/item")
    fun updateCartOption(
        @Field("user_uuid") userUuid: String,
        @Field("sb_uuid") productCartUuid: String,
        @Field("option_id") optionId: String,
        @Field("update_options") optionsJsonString: String,
        @Field("is_shopping_bag") isCartType: Int,
    ): Completable

    @POST("/api/v4/cart/desired-ship")
    fun updateDesiredShipDate(
        @Body shipCartRequest: UpdateShippingDepartureDateRequest,
    ): Completable

    /**
     * Takes the same AdCartRecommendRequest and returns the same response type as
     * fetchCartAdRecommends; only the path differs.
     */
    @POST("/api/v1/cart/ad-recommends/list")
    fun fetchCartWeldaTroList(
        @Body body: AdCartRecommendRequest,
    ): Single<Item<WeldaTroResponse>>

    @POST("/api/v1/cart/ad-recommends")
    fun fetchCartAdRecommends(
        @Body body: AdCartRecommendRequest,
    ): Single<Item<WeldaTroResponse>>

    @FormUrlEncoded
    @POST("v2/sb/direct/add")
    fun addDirectCartItem(
        @Field("sb_uuid") directCartUuid: String,
        @Field("user_uuid") userUuid: String,
    ): Single<Item<RemoveCartItem>>

    /**
     * Sends the whole UpdateOptionRequest as a JSON body, even though the neighbouring v2/sb calls
     * are form-encoded, and returns the updated cart product.
     */
    @POST("v2/sb/update/option/itemcnt")
    fun updateCartItemCount(
        @Body updateOptionRequest: UpdateOptionRequest,
    ): Single<Item<CartProduct>>

    @POST("api/v1/shopping-bag/coupon-master")
    fun fetchCartCouponMaster(
        @Body cartListRequest: CartListRequest,
    ): Single<CouponMasterResponse>

    /**
     * Takes no arguments and sends no body; the Completable completes on a success status and
     * errors otherwise.
     */
    @POST("api/v1/shopping-bag/dplus-nudging-consume")
    fun consumeDplusNudging(): Completable

    /**
     * The products to delete are the uuids in UuidsRequest; the request is sent even when that
     * list is empty.
     */
    @POST("cart/product/delete")
    fun deleteCartProducts(
        @Body uuidsRequest: UuidsRequest,
    ): Single<CartResponse>

    @POST("api/v1/shopping-bag/list")
    fun fetchCartList(
        @Body cartListRequest: CartListRequest,
    ): Single<CartListResponse>

    @FormUrlEncoded
    @POST("v2/sb/temp/private/add")
    fun addPrivatePaymentInfo(
        @Field("user_uuid") userUuid: String,
        @Field("product_uuid") productUuid: String,
    ): Single<Item<PrivatePaymentInfo>>

    /**
     * Shares UpdateOptionRequest with updateCartItemCount and updateCartOrderMessage, so the
     * caller builds one request type for all three calls.
     */
    @POST("v2/sb/delete/option")
    fun deleteCartOption(
        @Body updateOptionRequest: UpdateOptionRequest,
    ): Single<Item<CartProduct>>

    @FormUrlEncoded
    @POST("v2/sb/temp/add/by/add")
    fun addCartByAdd(
        @Field("user_uuid") userUuid: String,
        @Field("sb_uuid") productCartUuid: String,
        @Field("add_option_info") optionsJsonString: String,
    ): Completable

    @POST("v2/sb/update/order_msg")
    fun updateCartOrderMessage(
        @Body updateOptionRequest: UpdateOptionRequest,
    ): Single<Item<CartProduct>>

    /**
     * Batch form of updateDesiredShipDate: the list is serialized as a JSON array body.
     */
    @POST("/api/v4/cart/product/desired-ship-date")
    fun updateDesiredShipDates(
        @Body shipDateUpdateRequest: List<ProductShippingDepartureDate>
    ): Completable
}
