/*
 * Reads and writes one cart item JSON object as a CartItem through Moshi: its coupon choice, price
 * and delivery totals, order threshold data, artist, product list, coupon list, display and log.
 * The Options table gives each of the 21 keys an index. fromJson dispatches on that index to one
 * of the delegate adapters built in the constructor, and toJson writes the same keys back in the
 * same order. Every CartItem argument starts as null and is set only when its key appears, so
 * there is no required key and no default value.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.cart.list.CartCoupon

class CartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartItem>() {
    /**
     * Position in this list is the index that selectName returns, so this order must match the
     * when branches in fromJson; inserting a name before "log" would shift it from 20 to 21 and
     * send its value into the wrong variable. Several keys differ from the property they fill, for
     * example "validation_discount_price" fills discountAmount and "display" fills
     * artistOrderDisplay.
     */
    private val options = Options.of("is_coupon_auto_selected",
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
            "order_threshold_value",
            "order_threshold_add_price",
            "order_threshold_progress",
            "order_threshold_display",
            "order_threshold_progress_display",
            "artist",
            "shopping_bag_list",
            "artist_coupon_list",
            "display",
            "log")

    /**
     * Boxed Boolean so that a JSON null can come back as null; this one instance serves both
     * is_coupon_auto_selected and is_selected, and the trailing name is the label given to Moshi
     * for the lookup, not a JSON key.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(),
            "isAutoSelectedCoupon")

    private val couponAdapter = moshi.adapter<CartCoupon>(CartCoupon::class.java, emptySet(),
            "bestCoupon")

    /**
     * One boxed Long adapter is shared by the ten amount keys at indices 3 to 12, from total_price
     * through order_threshold_add_price.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "totalPrice")

    /**
     * Int is used for order_threshold_progress alone, so a number there that does not fit an Int
     * fails the read, while the amount keys go through the Long adapter.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
            "thresholdProgress")

    /**
     * Shared by order_threshold_display and order_threshold_progress_display, which fill
     * thresholdDescription and thresholdMessage.
     */
    private val listOfDecoratedStringAdapter =
            moshi.adapter<List<DecoratedString>>(Types.newParameterizedType(List::class.java,
                    DecoratedString::class.java), emptySet(), "thresholdDescription")

    private val artistAdapter = moshi.adapter<CartArtist>(CartArtist::class.java, emptySet(),
            "artist")

    private val listOfCartProductInfoAdapter =
            moshi.adapter<List<CartProductInfo>>(Types.newParameterizedType(List::class.java,
                    CartProductInfo::class.java), emptySet(), "productInfoList")

    /**
     * Same element type as couponAdapter, but reads the whole artist_coupon_list array rather than
     * the single best_coupon object.
     */
    private val listOfCouponAdapter = moshi.adapter<List<CartCoupon>>(Types.newParameterizedType(
            List::class.java, CartCoupon::class.java), emptySet(), "couponList")

    private val orderDisplayAdapter = moshi.adapter<OrderDisplay>(OrderDisplay::class.java,
            emptySet(), "artistOrderDisplay")

    private val logInfoAdapter = moshi.adapter<LogInfo>(LogInfo::class.java, emptySet(), "logInfo")

    /**
     * A missing key leaves its variable null and a repeated key keeps the last value read, so an
     * empty object {} gives a CartItem with all 21 arguments null; input that is not an object
     * fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): CartItem {
        reader.beginObject()
        var isAutoSelectedCoupon: Boolean? = null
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
        var thresholdAmount: Long? = null
        var thresholdUnmetAmount: Long? = null
        var thresholdProgress: Int? = null
        var thresholdDescription: List<DecoratedString>? = null
        var thresholdMessage: List<DecoratedString>? = null
        var artist: CartArtist? = null
        var productInfoList: List<CartProductInfo>? = null
        var couponList: List<CartCoupon>? = null
        var artistOrderDisplay: OrderDisplay? = null
        var logInfo: LogInfo? = null
        while (reader.hasNext()) {
            // selectName matches the next name against options, consumes it on a hit and returns
            // its index, or returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                0 -> isAutoSelectedCoupon = booleanAdapter.fromJson(reader)

                1 -> bestCoupon = couponAdapter.fromJson(reader)

                2 -> isSelected = booleanAdapter.fromJson(reader)

                3 -> totalPrice = longAdapter.fromJson(reader)

                // validation_discount_price lands in discountAmount, and toJson writes
                // discountAmount back under that same key.
                4 -> discountAmount = longAdapter.fromJson(reader)

                5 -> finalPrice = longAdapter.fromJson(reader)

                6 -> deliveryCharge = longAdapter.fromJson(reader)

                7 -> discountDeliveryCharge = longAdapter.fromJson(reader)

                8 -> finalDeliveryCharge = longAdapter.fromJson(reader)

                9 -> paymentPrice = longAdapter.fromJson(reader)

                10 -> vipDiscountDeliveryCharge = longAdapter.fromJson(reader)

                // order_threshold_value fills thresholdAmount and order_threshold_add_price fills
                // thresholdUnmetAmount.
                11 -> thresholdAmount = longAdapter.fromJson(reader)

                12 -> thresholdUnmetAmount = longAdapter.fromJson(reader)

                13 -> thresholdProgress = intAdapter.fromJson(reader)

                // Index 14, order_threshold_display, fills thresholdDescription, while index 15,
                // order_threshold_progress_display, fills thresholdMessage.
                14 -> thresholdDescription = listOfDecoratedStringAdapter.fromJson(reader)

                15 -> thresholdMessage = listOfDecoratedStringAdapter.fromJson(reader)

                16 -> artist = artistAdapter.fromJson(reader)

                17 -> productInfoList = listOfCartProductInfoAdapter.fromJson(reader)

                18 -> couponList = listOfCouponAdapter.fromJson(reader)

                // The plain "display" key belongs to the artist order display, not to the
                // threshold texts above.
                19 -> artistOrderDisplay = orderDisplayAdapter.fromJson(reader)

                20 -> logInfo = logInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before its value; skipping the value alone would
                    // leave the reader on the name and break the next hasNext and selectName
                    // round.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments tie each value to its property, so reordering the variables above cannot
        // swap fields.
        return CartItem(isAutoSelectedCoupon = isAutoSelectedCoupon,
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
            thresholdAmount = thresholdAmount,
            thresholdUnmetAmount = thresholdUnmetAmount,
            thresholdProgress = thresholdProgress, 
            thresholdDescription = thresholdDescription, 
            thresholdMessage = thresholdMessage,
            artist = artist,
            productInfoList = productInfoList,
            couponList = couponList,
            artistOrderDisplay = artistOrderDisplay,
            logInfo = logInfo)
    }

    override fun toJson(writer: JsonWriter, value: CartItem?) {
        // A null CartItem is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe writes the null before toJson is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 21 keys are written on every call, in the options order, and each property value,
        // null or not, goes to its delegate as is, so a value read by fromJson comes back under
        // the key it was read from.
        writer.beginObject()
        writer.name("is_coupon_auto_selected")
        booleanAdapter.toJson(writer, value.isAutoSelectedCoupon)
        writer.name("best_coupon")
        couponAdapter.toJson(writer, value.bestCoupon)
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
        writer.name("order_threshold_value")
        longAdapter.toJson(writer, value.thresholdAmount)
        writer.name("order_threshold_add_price")
        longAdapter.toJson(writer, value.thresholdUnmetAmount)
        writer.name("order_threshold_progress")
        intAdapter.toJson(writer, value.thresholdProgress)
        writer.name("order_threshold_display")
        listOfDecoratedStringAdapter.toJson(writer, value.thresholdDescription)
        writer.name("order_threshold_progress_display")
        listOfDecoratedStringAdapter.toJson(writer, value.thresholdMessage)
        writer.name("artist")
        artistAdapter.toJson(writer, value.artist)
        writer.name("shopping_bag_list")
        listOfCartProductInfoAdapter.toJson(writer, value.productInfoList)
        writer.name("artist_coupon_list")
        listOfCouponAdapter.toJson(writer, value.couponList)
        writer.name("display")
        orderDisplayAdapter.toJson(writer, value.artistOrderDisplay)
        writer.name("log")
        logInfoAdapter.toJson(writer, value.logInfo)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals the length of the string built here,
     * GeneratedJsonAdapter(CartItem).
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("CartItem").append(')') }
}
