/*
 * Reads and writes a MembershipPolicy as a four-key JSON object. id and both prices go through one
 * boxed Long adapter, and days_label goes through a String adapter. A key's index in options
 * selects its branch in fromJson, and toJson writes the same names in the same order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class MembershipPolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipPolicy>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "days_label",
        "price_sale",
        "price_month")

    /**
     * Shared by id, price_sale and price_month, which all map to nullable Long properties.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(), "daysLabel")

    override fun fromJson(reader: JsonReader): MembershipPolicy {
        var id: Long? = null
        var daysLabel: String? = null
        var salePrice: Long? = null
        var monthlyPrice: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch numbers follow options: 0 is id, 1 days_label, 2 price_sale and 3
                // price_month. -1 skips an unlisted key and its value.
                0 -> id = longAdapter.fromJson(reader)
                1 -> daysLabel = stringAdapter.fromJson(reader)
                2 -> salePrice = longAdapter.fromJson(reader)
                3 -> monthlyPrice = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the JSON leaves its argument null, and a repeated key passes its
        // last value.
        return MembershipPolicy(
            id,
            daysLabel,
            salePrice,
            monthlyPrice
        )
    }

    override fun toJson(writer: JsonWriter2, value: MembershipPolicy?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("days_label")
        stringAdapter.toJson(writer, value.daysLabel)
        writer.name("price_sale")
        longAdapter.toJson(writer, value.salePrice)
        writer.name("price_month")
        longAdapter.toJson(writer, value.monthlyPrice)
        writer.endObject()
    }

    /**
     * 38 equals the length of the label string.
     */
    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(
            38,
            "GeneratedJsonAdapter(MembershipPolicy)")
    }
}
