/*
 * Converts Gift to and from a JSON object with keys id, type, label, image_url and scheme_url.
 * fromJson reads the keys in any order into locals, drops unrecognised ones and passes the
 * collected values to the Gift constructor, so the constructor's GiftType check runs on every
 * parsed gift. toJson writes the JSON key type from typeStr.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class GiftJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Gift>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label", "image_url", "scheme_url")
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * One String adapter serves typeStr, label, imageUrl and scheme, and the field name given here
     * only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "typeStr")

    override fun fromJson(reader: JsonReader): Gift {
        var id: Long? = null
        var typeStr: String? = null
        var label: String? = null
        var imageUrl: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 1 is the JSON key type, not typeStr: {"type":"GIFT_CARD","extra":1} sets
            // typeStr to GIFT_CARD and skips extra.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> typeStr = stringAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                4 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Gift(id, typeStr, label, imageUrl, scheme)
    }

    override fun toJson(writer: JsonWriter2, value_: Gift?) {
        // Null input throws rather than writing JSON null, so callers that may pass null must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.typeStr)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Gift").append(')')
        }
    }
}
