/*
 * Reads and writes SocialProof as a JSON object with the keys comment and icon_image_url, mapped
 * to description and iconUrl. Both fields share one String adapter. fromJson fills them by key,
 * and toJson writes them back in the same order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.product.SocialProof

class SocialProofJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SocialProof>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("comment", "icon_image_url")

    /**
     * Serves both fields; the label description is only the field name given to the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * A missing key yields a null field; unknown keys are skipped by name and value.
     */
    override fun fromJson(reader: JsonReader): SocialProof {
        var _reader = reader
        _reader.beginObject()
        var description: String? = null
        var iconUrl: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(_reader)
                1 -> iconUrl = stringAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return SocialProof(
            description = description,
            iconUrl = iconUrl,
        )
    }

    override fun toJson(writer: JsonWriter2, value: SocialProof?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("comment")
        stringAdapter.toJson(writer, value.description)
        writer.name("icon_image_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length: 21 characters of GeneratedJsonAdapter(, 11 of
     * SocialProof and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SocialProof").append(')')
    }
}
