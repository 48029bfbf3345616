/*
 * Reads and writes Banner as a JSON object with the keys id, type, image_url and target. Because
 * of the @JsonClass marker, Moshi finds this class by its name. fromJson accepts keys in any order
 * and sends each one to a shared Int or String adapter by its position in options. It builds the
 * Banner only after the object ends. toJson writes the four keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
    /**
     * This order must match the when arms in fromJson: index 0 is id and index 3 is target.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "image_url", "target")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): Banner {
        var id: Int? = null
        var typeIndex: Int? = null
        var imageUrl: String? = null
        var target: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.integerAdapter.fromJson(reader)
                1 -> typeIndex = this.integerAdapter.fromJson(reader)
                2 -> imageUrl = this.stringAdapter.fromJson(reader)
                3 -> target = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with any nested value. A repeated key
                    // keeps its last value, and a missing key leaves its field null.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Banner(id, typeIndex, imageUrl, target)
    }

    override fun toJson(writer: JsonWriter, value_: Banner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.integerAdapter.toJson(writer, value_.id)
        writer.name("type")
        // The raw typeIndex is written, not the derived type, so an out-of-range index such as 7
        // survives a round trip.
        this.integerAdapter.toJson(writer, value_.typeIndex)
        writer.name("image_url")
        this.stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("target")
        this.stringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    override fun toString(): String {
        // 28 is the exact length of "GeneratedJsonAdapter(Banner)": 21 + 6 + 1.
        val stringBuilder = StringBuilder(28)
        stringBuilder.append("GeneratedJsonAdapter(").append("Banner").append(')')
        return stringBuilder.toString()
    }
}
