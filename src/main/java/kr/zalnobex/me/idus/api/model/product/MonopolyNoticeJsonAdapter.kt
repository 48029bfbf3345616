/*
 * Converts MonopolyNotice to and from JSON using the "image_app_url" and "link_app_scheme" keys.
 * fromJson keeps nulls for missing keys and discards keys it does not list.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

/**
 * GeneratedJsonAdapter for [MonopolyNotice]
 */
internal class MonopolyNoticeJsonAdapter(moshi: Moshi) : JsonAdapter<MonopolyNotice>() {

    private val options = JsonReader.Options.of("image_app_url", "link_app_scheme")

    /**
     * One string adapter serves both fields, because both are nullable strings.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): MonopolyNotice? {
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

    /**
     * Throws on a null notice. It writes both keys in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: MonopolyNotice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_app_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("link_app_scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    /**
     * The capacity is 21 + 14 + 1 = 36 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MonopolyNotice").append(')')
    }
}
