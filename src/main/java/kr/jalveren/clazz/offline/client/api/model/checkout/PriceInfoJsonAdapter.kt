/*
 * Reads and writes PriceInfo as a JSON object with four required numeric keys, using one shared
 * Double adapter for all of them. fromJson fills four nullable locals while walking the object in
 * any key order and skips unknown keys. It builds the PriceInfo only once every key has been seen.
 * Writing emits all four keys in a fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceInfo>() {
    /**
     * Each key's position in this list is the index that the when in fromJson switches on, so
     * reordering it without changing the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_price",
            "idus_discount_price", "payment_price", "support_price")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "totalPrice")

    override fun fromJson(reader: JsonReader): PriceInfo {
        var totalPrice: Double? = null
        var discountPrice: Double? = null
        var paymentPrice: Double? = null
        var supportPrice: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> totalPrice = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice", "total_price", reader)
                // Errors carry both the Kotlin property name and the JSON key, such as
                // discountPrice and idus_discount_price, because the two differ.
                1 -> discountPrice = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountPrice", "idus_discount_price", reader)
                2 -> paymentPrice = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentPrice", "payment_price", reader)
                3 -> supportPrice = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPrice", "support_price", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required check throws on the first absent key in constructor order, so an empty
        // object {} reports totalPrice.
        return PriceInfo(
            totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "total_price", reader),
            discountPrice = discountPrice ?: throw Util.missingProperty("discountPrice", "idus_discount_price", reader),
            paymentPrice = paymentPrice ?: throw Util.missingProperty("paymentPrice", "payment_price", reader),
            supportPrice = supportPrice ?: throw Util.missingProperty("supportPrice", "support_price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_price")
        // JsonWriter rejects NaN and infinite doubles unless it is lenient, so such amounts fail
        // here.
        this.doubleAdapter.toJson(writer, value.totalPrice)
        writer.name("idus_discount_price")
        this.doubleAdapter.toJson(writer, value.discountPrice)
        writer.name("payment_price")
        this.doubleAdapter.toJson(writer, value.paymentPrice)
        writer.name("support_price")
        this.doubleAdapter.toJson(writer, value.supportPrice)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PriceInfo").append(')') }
}
