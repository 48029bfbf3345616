/*
 * Reads and writes MonopolyNotice as a JSON object with the string keys image_app_url and
 * link_app_scheme. Each key that is found fills its field, an absent key leaves its field null,
 * and a repeated key keeps its last value.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MonopolyNoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonopolyNotice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_app_url", "link_app_scheme")

    /**
     * A nullable String adapter shared by both fields; the imageUrl name appears only in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "imageUrl")

    override fun fromJson(reader: JsonReader): MonopolyNotice {
        var imageUrl: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MonopolyNotice(
            imageUrl = imageUrl,
            scheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter, value: MonopolyNotice?) {
        // A null value is rejected here, so a caller that wants null output has to use the
        // nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_app_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("link_app_scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MonopolyNotice").append(')')
    }
}
