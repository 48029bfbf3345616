/*
 * Converts VirtualAccountDeliveryInfo to and from a JSON object whose camelCase keys deliveryName,
 * deliveryPhone and deliveryAddress equal the property names. One string adapter serves all three
 * fields. Reading fills nullable locals by key and builds the object once the closing brace is
 * consumed. Writing emits the three keys in declaration order.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class VirtualAccountDeliveryInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VirtualAccountDeliveryInfo>() {
    /**
     * Indices 0, 1 and 2 here select the deliveryName, deliveryPhone and deliveryAddress branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryName", "deliveryPhone", "deliveryAddress")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "deliveryName")

    override fun fromJson(reader: JsonReader): VirtualAccountDeliveryInfo {
        reader.beginObject()

        var deliveryName: String? = null
        var deliveryPhone: String? = null
        var deliveryAddress: String? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. Keys that are not
            // listed are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deliveryName = stringAdapter.fromJson(reader)
                1 -> deliveryPhone = stringAdapter.fromJson(reader)
                2 -> deliveryAddress = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return VirtualAccountDeliveryInfo(
            deliveryName = deliveryName,
            deliveryPhone = deliveryPhone,
            deliveryAddress = deliveryAddress)
    }

    /**
     * Throws on a null value. Callers that need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VirtualAccountDeliveryInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deliveryName")
        stringAdapter.toJson(writer, value_.deliveryName)
        writer.name("deliveryPhone")
        stringAdapter.toJson(writer, value_.deliveryPhone)
        writer.name("deliveryAddress")
        stringAdapter.toJson(writer, value_.deliveryAddress)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 = 21 for the prefix + 26 for the class name + 1 for the parenthesis.
        return StringBuilder(48).run {
            append("GeneratedJsonAdapter(")
            append("VirtualAccountDeliveryInfo")
            append(')')
            toString()
        }
    }
}
