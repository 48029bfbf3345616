/*
 * Converts between a JSON object and PaymentInfo using three shared adapters, one per value type,
 * selected by the index of each key in options. Every property is nullable and optional, so
 * fromJson needs no mask or reflection. It fills locals, leaves absent ones null and calls the
 * constructor directly. toJson writes the same seven keys in the same order.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.m_2

internal class PaymentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("how_to",
            "origin_price", "coupon_price", "support_price", "payment_price",
            "use_point", "add_point")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "howTo")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "originPrice")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "usePoint")

    override fun fromJson(reader: JsonReader): PaymentInfo {
        var howTo: String? = null
        var originPrice: Double? = null
        var couponPrice: Double? = null
        var supportPrice: Double? = null
        var paymentPrice: Double? = null
        var usePoint: Int? = null
        var addPoint: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the key order in options, so reordering that list means
            // renumbering these branches.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both it and its whole
                    // value are skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> howTo = stringAdapter.fromJson(reader)
                1 -> originPrice = doubleAdapter.fromJson(reader)
                2 -> couponPrice = doubleAdapter.fromJson(reader)
                3 -> supportPrice = doubleAdapter.fromJson(reader)
                4 -> paymentPrice = doubleAdapter.fromJson(reader)
                5 -> usePoint = intAdapter.fromJson(reader)
                6 -> addPoint = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent keys and JSON nulls both arrive as null arguments, and a repeated key keeps its
        // last value.
        return PaymentInfo(
            howTo,
            originPrice,
            couponPrice,
            supportPrice,
            paymentPrice,
            usePoint,
            addPoint
        )
    }

    /**
     * A null PaymentInfo throws here instead of being written as JSON null.
     */
    override fun toJson(writer: m_2, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("how_to")
        stringAdapter.toJson(writer, value.howTo)
        writer.name("origin_price")
        doubleAdapter.toJson(writer, value.originPrice)
        writer.name("coupon_price")
        doubleAdapter.toJson(writer, value.couponPrice)
        writer.name("support_price")
        doubleAdapter.toJson(writer, value.supportPrice)
        writer.name("payment_price")
        doubleAdapter.toJson(writer, value.paymentPrice)
        writer.name("use_point")
        intAdapter.toJson(writer, value.usePoint)
        writer.name("add_point")
        intAdapter.toJson(writer, value.addPoint)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 is the exact length of the text: 20 characters for GeneratedJsonAdapter
        // plus 13 for (PaymentInfo).
        return buildString(33) {
            append("GeneratedJsonAdapter(PaymentInfo)")
        }
    }
}
