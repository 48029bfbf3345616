/*
 * Converts VipNudgingInfo to and from a JSON object with description, button_text and scheme. A
 * List<DecoratedString> adapter handles description, and one String adapter handles both other
 * keys. fromJson gathers the values by key, and toJson writes them back in the order description,
 * button_text, scheme.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class VipNudgingInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipNudgingInfo>() {
    /**
     * Indices follow this list, so 0 is description, 1 is button_text and 2 is scheme, which
     * differs from the constructor's parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "button_text", "scheme")

    private val descriptionAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(),
            "description",
        )

    /**
     * Labelled buttonText at lookup but also used for scheme.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "buttonText")

    override fun fromJson(reader: JsonReader): VipNudgingInfo {
        var _reader = reader
        _reader.beginObject()
        var description: List<DecoratedString>? = null
        var buttonText: String? = null
        var scheme: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> description = descriptionAdapter.fromJson(_reader)
                1 -> buttonText = stringAdapter.fromJson(_reader)
                2 -> scheme = stringAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Named arguments let the constructor take buttonText first even though the JSON was read
        // with description first.
        return VipNudgingInfo(
            buttonText = buttonText,
            description = description,
            scheme = scheme,
        )
    }

    override fun toJson(writer: JsonWriter2, value: VipNudgingInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("button_text")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    /**
     * 36 equals 21 + 14 for VipNudgingInfo + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VipNudgingInfo").append(')')
    }
}
