/*
 * Converts GiftCardPriceItem to and from JSON, leaving any of its three fields null when its key
 * is absent or null. One String adapter serves both id and name, and price goes through a Double
 * adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class GiftCardPriceItemJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardPriceItem>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sales_amount")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * javaObjectType asks Moshi for the boxed Double adapter. That adapter passes a JSON null
     * through as null, where the primitive one would fail.
     */
    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "price")

    override fun fromJson(reader: JsonReader): GiftCardPriceItem {
        reader.beginObject()
        var _v0: String? = null
        var _v1: String? = null
        var _v2: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _v0 = stringAdapter.fromJson(reader)
                1 -> _v1 = stringAdapter.fromJson(reader)
                // A JSON integer is read as a Double, so "sales_amount": 1000 gives price 1000.0.
                2 -> _v2 = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"Basic"} gives id null, label "Basic", and price null.
        return GiftCardPriceItem(_v0, _v1, _v2)
    }

    override fun toJson(writer: m_2, value_: GiftCardPriceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.label)
        writer.name("sales_amount")
        doubleAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    /**
     * The 39-character result exactly fills the initial capacity.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("GiftCardPriceItem").append(')')
        }
}
