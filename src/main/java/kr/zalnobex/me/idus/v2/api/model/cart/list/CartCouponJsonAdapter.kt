/*
 * Reads and writes CartCoupon by streaming its seven keys. fromJson stores each matched key's
 * value in a local variable, skips unknown keys and builds the data class when the object closes.
 * toJson writes the seven keys back in the same order. The nested display object is passed to
 * whatever adapter Moshi returns for CartCouponDisplay, so that adapter does its parsing.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartCoupon>() {

    /**
     * selectName returns the key's position in this list; for example, "is_best" gives 4, which
     * must match the when branch that stores isBest.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "coupon_user_id",
            "is_available",
            "is_selected",
            "is_best",
            "available_product_uuid_list",
            "display",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "couponId")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, matching the nullable Boolean?
     * properties. This one adapter fills is_available, is_selected and is_best.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAvailable")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime. Moshi can then supply a
     * collection adapter that reads each array element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "productUuids"
        )

    private val cartCouponDisplayAdapter: JsonAdapter<CartCouponDisplay?> =
        moshi.adapter<CartCouponDisplay?>(CartCouponDisplay::class.java, emptySet(), "display")

    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("CartCoupon").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): CartCoupon {
        var couponId: String? = null
        var couponUserId: String? = null
        var isAvailable: Boolean? = null
        var isSelected: Boolean? = null
        var isBest: Boolean? = null
        var productUuids: List<String>? = null
        var display: CartCouponDisplay? = null

        reader.beginObject()
        while (reader.hasNext()) {

            // If a key is repeated, its last value wins. A key that is never sent leaves its local
            // null, so absent fields raise no error here.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> couponId = stringAdapter.fromJson(reader)
                1 -> couponUserId = stringAdapter.fromJson(reader)
                2 -> isAvailable = booleanAdapter.fromJson(reader)
                3 -> isSelected = booleanAdapter.fromJson(reader)
                4 -> isBest = booleanAdapter.fromJson(reader)
                5 -> productUuids = listOfStringAdapter.fromJson(reader)
                // The nested adapter reads the whole display object, up to its closing brace,
                // before the loop moves on to the next key.
                6 -> display = cartCouponDisplayAdapter.fromJson(reader)
            }

        }

        reader.endObject()
        return CartCoupon(
            couponId = couponId,
            couponUserId = couponUserId,
            isAvailable = isAvailable,
            isSelected = isSelected,
            isBest = isBest,
            productUuids = productUuids,
            display = display,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartCoupon?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written even for null properties. The writer's serializeNulls setting decides
        // whether they appear as null or are left out.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.couponId)
        writer.name("coupon_user_id")
        stringAdapter.toJson(writer, value.couponUserId)
        writer.name("is_available")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("is_best")
        booleanAdapter.toJson(writer, value.isBest)
        writer.name("available_product_uuid_list")
        listOfStringAdapter.toJson(writer, value.productUuids)
        writer.name("display")
        cartCouponDisplayAdapter.toJson(writer, value.display)

        writer.endObject()
    }
}
