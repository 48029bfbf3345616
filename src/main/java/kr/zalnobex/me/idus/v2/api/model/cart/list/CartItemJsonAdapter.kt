/*
 * Reads and writes CartItem, which has sixteen keys. fromJson walks the object once and sends each
 * key, by its index in the option list, to an adapter for that field's type. It keeps each result
 * in a local variable and constructs CartItem after the closing brace. toJson writes the keys back
 * in the same order. The best coupon and the coupon list go through Moshi's adapter for
 * CartCoupon. Artist, product lines, display and log go through whatever adapters Moshi returns
 * for their types.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartItem>() {

    /**
     * Indices run from 0 to 15 in this order and are the values selectName returns. For example,
     * "payment_price" is 9 and ends up in paymentPrice. Inserting a key shifts every later index,
     * so the when branches must be renumbered with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_coupon_auto_selected",
            "best_coupon",
            "is_selected",
            "total_price",
            "validation_discount_price",
            "final_price",
            "delivery_charge",
            "discount_delivery_charge",
            "final_delivery_charge",
            "payment_price",
            "vip_discount_delivery_charge",
            "artist",
            "shopping_bag_list",
            "artist_coupon_list",
            "display",
            "log",
        )

    /**
     * This adapter is shared by is_coupon_auto_selected and is_selected. Moshi uses the last
     * argument only to name the property in its messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAutoSelectedCoupon")

    private val cartCouponAdapter: JsonAdapter<CartCoupon?> =
        moshi.adapter<CartCoupon?>(CartCoupon::class.java, emptySet(), "bestCoupon")

    /**
     * One adapter serves all eight amount keys, from total_price to vip_discount_delivery_charge.
     * Amounts are read as Long, so a value with a fractional part, or one outside the Long range,
     * makes the parse fail rather than being rounded.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "totalPrice")

    private val cartArtistAdapter: JsonAdapter<CartArtist?> =
        moshi.adapter<CartArtist?>(CartArtist::class.java, emptySet(), "artist")

    /**
     * The parameterized List<CartProductInfo> type lets Moshi build a collection adapter that
     * parses each shopping_bag_list element with the CartProductInfo adapter.
     */
    private val listOfCartProductInfoAdapter: JsonAdapter<List<CartProductInfo>?> =
        moshi.adapter<List<CartProductInfo>?>(
            Types.newParameterizedType(List::class.java, CartProductInfo::class.java),
            emptySet(),
            "productInfoList"
        )

    /**
     * artist_coupon_list has the same element type as best_coupon. Both are therefore parsed by
     * the CartCoupon adapter: directly for best_coupon and once per element here.
     */
    private val listOfCartCouponAdapter: JsonAdapter<List<CartCoupon>?> =
        moshi.adapter<List<CartCoupon>?>(
            Types.newParameterizedType(List::class.java, CartCoupon::class.java),
            emptySet(),
            "couponList"
        )

    private val orderDisplayAdapter: JsonAdapter<OrderDisplay?> =
        moshi.adapter<OrderDisplay?>(OrderDisplay::class.java, emptySet(), "artistOrderDisplay")

    private val logInfoAdapter: JsonAdapter<LogInfo?> =
        moshi.adapter<LogInfo?>(LogInfo::class.java, emptySet(), "logInfo")

    /**
     * The capacity 30 is exactly 21 prefix characters, 8 for CartItem and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(").append("CartItem").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): CartItem {
        // All locals start as null, so any key missing from the object leaves its property null.
        // The local isCouponAutoSelected later feeds the property isAutoSelectedCoupon.
        var isCouponAutoSelected: Boolean? = null
        var bestCoupon: CartCoupon? = null
        var isSelected: Boolean? = null
        var totalPrice: Long? = null
        var discountAmount: Long? = null
        var finalPrice: Long? = null
        var deliveryCharge: Long? = null
        var discountDeliveryCharge: Long? = null
        var finalDeliveryCharge: Long? = null
        var paymentPrice: Long? = null
        var vipDiscountDeliveryCharge: Long? = null
        var artist: CartArtist? = null
        var productInfoList: List<CartProductInfo>? = null
        var couponList: List<CartCoupon>? = null
        var artistOrderDisplay: OrderDisplay? = null
        var logInfo: LogInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {

            // If a key is repeated, the later value overwrites the earlier one. A value of the
            // wrong shape, such as an object under total_price, makes the field adapter throw, and
            // the whole CartItem fails.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName leaves the name unread, so the name and its value, with
                    // any nested content, are both skipped before the loop continues.
                    reader.skipValue()
                    continue
                }
                0 -> isCouponAutoSelected = booleanAdapter.fromJson(reader)
                1 -> bestCoupon = cartCouponAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
                3 -> totalPrice = longAdapter.fromJson(reader)
                4 -> discountAmount = longAdapter.fromJson(reader)
                5 -> finalPrice = longAdapter.fromJson(reader)
                6 -> deliveryCharge = longAdapter.fromJson(reader)
                7 -> discountDeliveryCharge = longAdapter.fromJson(reader)
                8 -> finalDeliveryCharge = longAdapter.fromJson(reader)
                9 -> paymentPrice = longAdapter.fromJson(reader)
                10 -> vipDiscountDeliveryCharge = longAdapter.fromJson(reader)
                11 -> artist = cartArtistAdapter.fromJson(reader)
                12 -> productInfoList = listOfCartProductInfoAdapter.fromJson(reader)
                13 -> couponList = listOfCartCouponAdapter.fromJson(reader)
                14 -> artistOrderDisplay = orderDisplayAdapter.fromJson(reader)
                15 -> logInfo = logInfoAdapter.fromJson(reader)
            }

        }

        // endObject expects the closing brace next. The reader is positioned there because each
        // known key was consumed by its adapter and each unknown key was skipped.
        reader.endObject()
        return CartItem(
            isAutoSelectedCoupon = isCouponAutoSelected,
            bestCoupon = bestCoupon,
            isSelected = isSelected,
            totalPrice = totalPrice,
            discountAmount = discountAmount,
            finalPrice = finalPrice,
            deliveryCharge = deliveryCharge,
            discountDeliveryCharge = discountDeliveryCharge,
            finalDeliveryCharge = finalDeliveryCharge,
            paymentPrice = paymentPrice,
            vipDiscountDeliveryCharge = vipDiscountDeliveryCharge,
            artist = artist,
            productInfoList = productInfoList,
            couponList = couponList,
            artistOrderDisplay = artistOrderDisplay,
            logInfo = logInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartItem?
    ) {
        // Only the top-level value is checked here; null properties inside it are passed on to
        // their own adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the option list, including null properties. The
        // writer either emits those as null or drops them, depending on its serializeNulls
        // setting.
        writer.beginObject()
        writer.name("is_coupon_auto_selected")
        booleanAdapter.toJson(writer, value.isAutoSelectedCoupon)
        writer.name("best_coupon")
        cartCouponAdapter.toJson(writer, value.bestCoupon)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("total_price")
        longAdapter.toJson(writer, value.totalPrice)
        writer.name("validation_discount_price")
        longAdapter.toJson(writer, value.discountAmount)
        writer.name("final_price")
        longAdapter.toJson(writer, value.finalPrice)
        writer.name("delivery_charge")
        longAdapter.toJson(writer, value.deliveryCharge)
        writer.name("discount_delivery_charge")
        longAdapter.toJson(writer, value.discountDeliveryCharge)
        writer.name("final_delivery_charge")
        longAdapter.toJson(writer, value.finalDeliveryCharge)
        writer.name("payment_price")
        longAdapter.toJson(writer, value.paymentPrice)
        writer.name("vip_discount_delivery_charge")
        longAdapter.toJson(writer, value.vipDiscountDeliveryCharge)
        writer.name("artist")
        cartArtistAdapter.toJson(writer, value.artist)
        writer.name("shopping_bag_list")
        listOfCartProductInfoAdapter.toJson(writer, value.productInfoList)
        writer.name("artist_coupon_list")
        listOfCartCouponAdapter.toJson(writer, value.couponList)
        writer.name("display")
        orderDisplayAdapter.toJson(writer, value.artistOrderDisplay)
        writer.name("log")
        logInfoAdapter.toJson(writer, value.logInfo)

        writer.endObject()
    }
}
