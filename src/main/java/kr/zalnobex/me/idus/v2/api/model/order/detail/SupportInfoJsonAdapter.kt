/*
 * Converts SupportInfo to and from JSON through one boxed Moshi adapter per value type. fromJson
 * fills three nullable locals by options index and builds the object once the JSON object closes.
 * toJson writes the same three keys in a fixed order, so a written value reads back into an equal
 * object.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SupportInfo>() {
    /**
     * Positions 0 to 2 must match the branches in fromJson, and "howtosupport" is the lowercase
     * wire name of howToSupport.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "supportTotalAmount",
        "supportOrderNumber",
        "howtosupport"
    )

    /**
     * Boxed Float, so a JSON null reads as a null amount rather than an error.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(),
        "supportTotalAmount"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "supportOrderNumber"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "howToSupport"
    )

    override fun fromJson(reader: JsonReader): SupportInfo {
        // Missing keys leave these null; a key that appears twice keeps its later value.
        var supportTotalAmount: Float? = null
        var supportOrderNumber: String? = null
        var howToSupport: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> supportTotalAmount = floatAdapter.fromJson(reader)
                1 -> supportOrderNumber = stringAdapter.fromJson(reader)
                2 -> howToSupport = integerAdapter.fromJson(reader)
                -1 -> {
                    // selectName gave -1 for an unrecognised key, so both the name and its value
                    // must be consumed before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SupportInfo(
            supportTotalAmount = supportTotalAmount,
            supportOrderNumber = supportOrderNumber,
            howToSupport = howToSupport
        )
    }

    override fun toJson(writer: JsonWriter, value_: SupportInfo?) {
        if (value_ == null) {
            // Only a non-null SupportInfo can be written; nullable values need nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Null properties are written through the adapters' null handling, so the writer's
        // serializeNulls setting decides whether their keys appear.
        writer.beginObject()
        writer.also { writer ->
            writer.name("supportTotalAmount")
            floatAdapter.toJson(writer, value_.supportTotalAmount)
            writer.name("supportOrderNumber")
            stringAdapter.toJson(writer, value_.supportOrderNumber)
            writer.name("howtosupport")
            integerAdapter.toJson(writer, value_.howToSupport)
        }
        writer.endObject()
    }

    /**
     * A capacity of 33 matches "GeneratedJsonAdapter(SupportInfo)": 21 + 11 + 1 characters.
     */
    override fun toString() = buildString(33) {
        append("GeneratedJsonAdapter(").append("SupportInfo")
            .append(')')
    }
}
