/*
 * Reads and writes CartListResponse as JSON through Moshi. It covers the sixteen cart properties
 * plus code, errorType, message and status, which the type inherits from AbstractError. fromJson
 * collects every known key into locals and builds the object from the sixteen constructor
 * properties. It then assigns only those error fields whose keys appeared. Delegate adapters are
 * shared by type: one Boolean adapter serves all eight flags, and one Int adapter serves the three
 * counts plus code and status. toJson writes all twenty keys.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

internal class CartListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartListResponse>() {
    /**
     * Indices 0 to 15 match the constructor properties in order, and 16 to 19 the inherited error
     * fields. fromJson's when branches rely on this order, so both must change together.
     */
    private val options =
        JsonReader.Options.of(
            "is_user_vip", "is_user_certificated",
            "is_user_adult", "is_user_auth_required",
            "is_user_cellphone_exists", "is_auto_coupon_enabled",
            "show_favorite_product_list", "total_shopping_bag_count",
            "active_shopping_bag_count", "selected_shopping_bag_count",
            "is_all_shopping_bag_selected", "cancel_artist_coupon_user_id_list",
            "cancel_artist_coupon_message", "artist_group_list",
            "total", "display",
            "code", "errorType",
            "message", "status",
        )

    /**
     * The boxed Boolean type matches the nullable flags this adapter is reused for.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVip")

    /**
     * The boxed Integer type lets counts, code and status be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCartItemCount")

    /**
     * cancel_artist_coupon_user_id_list is read as a list of strings, not numbers.
     */
    private val nullableListOfStringAdapter: JsonAdapter<kotlin.collections.List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ), emptySet(), "cancelCoupons"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cancelCouponMessage")

    /**
     * The CartItem list adapter is looked up from moshi once here, not on each call. An error
     * while decoding any item propagates out of fromJson.
     */
    private val nullableListOfCartItemAdapter: JsonAdapter<kotlin.collections.List<CartItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CartItem::class.java,
            ), emptySet(), "cartItems"
        )

    private val cartTotalPriceInfoAdapter: JsonAdapter<CartTotalPriceInfo?> =
        moshi.adapter(CartTotalPriceInfo::class.java, emptySet(), "totalPriceInfo")

    private val orderDisplayAdapter: JsonAdapter<OrderDisplay?> =
        moshi.adapter(OrderDisplay::class.java, emptySet(), "totalPriceDisplay")

    /**
     * Every constructor property is nullable, so no key is required. Absent keys and JSON nulls
     * both end up as null.
     */
    override fun fromJson(reader: JsonReader): CartListResponse {
        var isVip: Boolean? = null
        var isUserCertificated: Boolean? = null
        var isUserAdult: Boolean? = null
        var isUserAuthRequired: Boolean? = null
        var isExistUserPhoneNumber: Boolean? = null
        var isEnabledAutoCoupon: Boolean? = null
        var isShowFavoriteProducts: Boolean? = null
        var totalCartItemCount: Int? = null
        var availableCartItemCount: Int? = null
        var selectedCartItemCount: Int? = null
        var selectedProductAll: Boolean? = null
        var cancelCoupons: kotlin.collections.List<kotlin.String>? = null
        var cancelCouponMessage: String? = null
        var cartItems: kotlin.collections.List<CartItem>? = null
        var totalPriceInfo: CartTotalPriceInfo? = null
        var totalPriceDisplay: OrderDisplay? = null
        // The error fields are not constructor parameters, so they are held here and applied after
        // construction.
        var code: kotlin.Int? = null
        var errorType: kotlin.String? = null
        var message: kotlin.String? = null
        var status: kotlin.Int? = null
        // These flags tell an absent key apart from one present with null. Example: {"code":null}
        // sets codeSet and assigns null, while an object without code leaves the value the
        // instance already had.
        var codeSet: kotlin.Boolean = false
        var errorTypeSet: kotlin.Boolean = false
        var messageSet: kotlin.Boolean = false
        var statusSet: kotlin.Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"is_user_vip":true,"status":400} selects indices 0 and 19. That gives
            // isVip true and status 400 with statusSet true, and every other constructor property
            // null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values. A repeated known key is
                    // read again, and its last value wins.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    isVip = booleanAdapter.fromJson(reader)

                1 ->
                    isUserCertificated = booleanAdapter.fromJson(reader)

                2 ->
                    isUserAdult = booleanAdapter.fromJson(reader)

                3 ->
                    isUserAuthRequired = booleanAdapter.fromJson(reader)

                4 ->
                    isExistUserPhoneNumber = booleanAdapter.fromJson(reader)

                5 ->
                    isEnabledAutoCoupon = booleanAdapter.fromJson(reader)

                6 ->
                    isShowFavoriteProducts = booleanAdapter.fromJson(reader)

                7 ->
                    totalCartItemCount = nullableIntAdapter.fromJson(reader)

                8 ->
                    availableCartItemCount = nullableIntAdapter.fromJson(reader)

                9 ->
                    selectedCartItemCount = nullableIntAdapter.fromJson(reader)

                10 ->
                    selectedProductAll = booleanAdapter.fromJson(reader)

                11 ->
                    cancelCoupons = nullableListOfStringAdapter.fromJson(reader)

                12 ->
                    cancelCouponMessage = nullableStringAdapter.fromJson(reader)

                13 ->
                    cartItems = nullableListOfCartItemAdapter.fromJson(reader)

                14 ->
                    totalPriceInfo = cartTotalPriceInfoAdapter.fromJson(reader)

                15 ->
                    totalPriceDisplay = orderDisplayAdapter.fromJson(reader)

                16 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    codeSet = true
                }

                17 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                18 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                19 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        // The primary constructor is called directly, with no mask or reflection, because no
        // CartListResponse parameter has a default.
        val result = CartListResponse(
            isVip = isVip,
            isUserCertificated = isUserCertificated,
            isUserAdult = isUserAdult,
            isUserAuthRequired = isUserAuthRequired,
            isExistUserPhoneNumber = isExistUserPhoneNumber,
            isEnabledAutoCoupon = isEnabledAutoCoupon,
            isShowFavoriteProducts = isShowFavoriteProducts,
            totalCartItemCount = totalCartItemCount,
            availableCartItemCount = availableCartItemCount,
            selectedCartItemCount = selectedCartItemCount,
            selectedProductAll = selectedProductAll,
            cancelCoupons = cancelCoupons,
            cancelCouponMessage = cancelCouponMessage,
            cartItems = cartItems,
            totalPriceInfo = totalPriceInfo,
            totalPriceDisplay = totalPriceDisplay
        )
        // apply returns the same instance, so the caller receives result with only the error
        // fields seen in the JSON overwritten.
        return result.apply {
            if (codeSet) {
                this.code = code
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    /**
     * A null value throws rather than writing JSON null, so a nullable CartListResponse must be
     * written through nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value: CartListResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is named on each call. The four error fields come last and are read back from
        // the base class, so the output keys follow the options list order.
        writer.beginObject()
        writer.name("is_user_vip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_user_certificated")
        booleanAdapter.toJson(writer, value.isUserCertificated)
        writer.name("is_user_adult")
        booleanAdapter.toJson(writer, value.isUserAdult)
        writer.name("is_user_auth_required")
        booleanAdapter.toJson(writer, value.isUserAuthRequired)
        writer.name("is_user_cellphone_exists")
        booleanAdapter.toJson(writer, value.isExistUserPhoneNumber)
        writer.name("is_auto_coupon_enabled")
        booleanAdapter.toJson(writer, value.isEnabledAutoCoupon)
        writer.name("show_favorite_product_list")
        booleanAdapter.toJson(writer, value.isShowFavoriteProducts)
        writer.name("total_shopping_bag_count")
        nullableIntAdapter.toJson(writer, value.totalCartItemCount)
        writer.name("active_shopping_bag_count")
        nullableIntAdapter.toJson(writer, value.availableCartItemCount)
        writer.name("selected_shopping_bag_count")
        nullableIntAdapter.toJson(writer, value.selectedCartItemCount)
        writer.name("is_all_shopping_bag_selected")
        booleanAdapter.toJson(writer, value.selectedProductAll)
        writer.name("cancel_artist_coupon_user_id_list")
        nullableListOfStringAdapter.toJson(writer, value.cancelCoupons)
        writer.name("cancel_artist_coupon_message")
        nullableStringAdapter.toJson(writer, value.cancelCouponMessage)
        writer.name("artist_group_list")
        nullableListOfCartItemAdapter.toJson(writer, value.cartItems)
        writer.name("total")
        cartTotalPriceInfoAdapter.toJson(writer, value.totalPriceInfo)
        writer.name("display")
        orderDisplayAdapter.toJson(writer, value.totalPriceDisplay)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(CartListResponse).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CartListResponse").append(')')
    }
}
