/*
 * Converts OrderPaymentInfo to and from a JSON object with ten keys, where products holds an array
 * decoded element by element by whatever adapter Moshi resolves for OrderPaymentProduct. The
 * String, Long, Int and product-list adapters are resolved once in the constructor and shared by
 * fromJson and toJson. fromJson collects matched values in nullable locals and builds the data
 * class after the object closes, and toJson writes every key back in options order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types

class OrderPaymentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderPaymentInfo>() {

    /**
     * Positions 0 to 9 must stay aligned with the when branches in fromJson. For example,
     * delivery_style is 7 and is the only key read as Int.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist_uuid",
        "artist_name",
        "total_amount",
        "shipping",
        "shipping_remote",
        "coupon_product_discount",
        "coupon_shipping_discount",
        "delivery_style",
        "products",
        "bundle_discount",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistUuid")
    /**
     * One boxed Long adapter covers all six Long fields, and the name argument is only a label.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "totalAmount")
    /**
     * Int::class.javaObjectType requests the boxed java.lang.Integer, which fits the nullable
     * deliveryStyle.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryStyle")
    private val productListAdapter: JsonAdapter<List<OrderPaymentProduct>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OrderPaymentProduct::class.java),
        emptySet(),
        "productList",
    )

    /**
     * Reads one object. Missing keys stay null, a repeated key keeps its last value, and keys not
     * listed in options are skipped with their values.
     */
    override fun fromJson(reader: JsonReader): OrderPaymentInfo {
        reader.beginObject()
        var artistUuid: String? = null
        var artistName: String? = null
        var totalAmount: Long? = null
        var shipping: Long? = null
        var shippingRemote: Long? = null
        var couponProductDiscount: Long? = null
        var couponShippingDiscount: Long? = null
        var deliveryStyle: Int? = null
        var productList: List<OrderPaymentProduct>? = null
        var bundleDiscount: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artistUuid = stringAdapter.fromJson(reader)
                1 -> artistName = stringAdapter.fromJson(reader)
                2 -> totalAmount = longAdapter.fromJson(reader)
                3 -> shipping = longAdapter.fromJson(reader)
                4 -> shippingRemote = longAdapter.fromJson(reader)
                5 -> couponProductDiscount = longAdapter.fromJson(reader)
                6 -> couponShippingDiscount = longAdapter.fromJson(reader)
                7 -> deliveryStyle = integerAdapter.fromJson(reader)
                // Hands the whole products array to productListAdapter, which consumes it fully
                // before the loop checks hasNext again.
                8 -> productList = productListAdapter.fromJson(reader)
                9 -> bundleDiscount = longAdapter.fromJson(reader)
            }
        }
        // Closing the object here leaves the reader after this element, which matters when this
        // adapter runs once per item inside an enclosing list.
        reader.endObject()
        return OrderPaymentInfo(
            artistUuid = artistUuid,
            artistName = artistName,
            totalAmount = totalAmount,
            shipping = shipping,
            shippingRemote = shippingRemote,
            couponProductDiscount = couponProductDiscount,
            couponShippingDiscount = couponShippingDiscount,
            deliveryStyle = deliveryStyle,
            productList = productList,
            bundleDiscount = bundleDiscount,
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. Otherwise it writes all ten keys, null
     * properties included, using the same key strings that fromJson matches, so fromJson can read
     * the output back.
     */
    override fun toJson(writer: l_2, value_: OrderPaymentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("total_amount")
        longAdapter.toJson(writer, value_.totalAmount)
        writer.name("shipping")
        longAdapter.toJson(writer, value_.shipping)
        writer.name("shipping_remote")
        longAdapter.toJson(writer, value_.shippingRemote)
        writer.name("coupon_product_discount")
        longAdapter.toJson(writer, value_.couponProductDiscount)
        writer.name("coupon_shipping_discount")
        longAdapter.toJson(writer, value_.couponShippingDiscount)
        writer.name("delivery_style")
        integerAdapter.toJson(writer, value_.deliveryStyle)
        writer.name("products")
        productListAdapter.toJson(writer, value_.productList)
        writer.name("bundle_discount")
        longAdapter.toJson(writer, value_.bundleDiscount)
        writer.endObject()
    }

    /**
     * Fixed label naming the handled type, used when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderPaymentInfo)"
}
