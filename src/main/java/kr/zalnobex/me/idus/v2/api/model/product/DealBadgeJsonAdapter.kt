/*
 * Converts DealBadge to and from a JSON object with keys type and image. It reads type through a
 * DealType enum adapter from Moshi and image through a String adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class DealBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<DealBadge>() {
    val options: JsonReader.Options = JsonReader.Options.of("type", "image")

    /**
     * Moshi's enum adapter matches constant names, so any type string other than TICKETDEAL makes
     * fromJson throw instead of yielding null.
     */
    val dealTypeAdapter: JsonAdapter<DealType?> = moshi.adapter(DealType::class.java,
        emptySet(), "type")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "image")

    override fun toString(): String {
        // 31 is the exact length of GeneratedJsonAdapter(DealBadge).
        return buildString(31) {
            append("GeneratedJsonAdapter(DealBadge)")
        }
    }

    override fun toJson(writer: m_2, value: DealBadge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.dealTypeAdapter.toJson(writer, value.type)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DealBadge {
        reader.beginObject()
        var type: DealType? = null
        var image: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for type passes through as null; only an unrecognised string is an
                // error.
                0 -> type = this.dealTypeAdapter.fromJson(reader)
                1 -> image = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If neither key appears, both fields stay null.
        return DealBadge(type, image)
    }
}
