/*
 * Maps ThumbNailBadge to and from a JSON object with background_color and labels. A String adapter
 * handles the color and a List<DecoratedString> adapter handles the labels array. fromJson fills
 * both by key, and toJson writes them back in order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class ThumbNailBadgeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThumbNailBadge>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("background_color", "labels")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bgColor")

    /**
     * The adapter is requested for a parameterized List of DecoratedString, not a raw List.
     */
    private val labelsAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(),
            "labels",
        )

    /**
     * Fails unless the next token opens an object; absent keys leave null, and a duplicated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ThumbNailBadge {
        var _reader = reader
        _reader.beginObject()
        var bgColor: String? = null
        var labels: List<DecoratedString>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> bgColor = stringAdapter.fromJson(_reader)
                1 -> labels = labelsAdapter.fromJson(_reader)
                -1 -> {
                    // Any other key is dropped together with its value.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ThumbNailBadge(
            bgColor = bgColor,
            labels = labels,
        )
    }

    override fun toJson(writer: JsonWriter2, value: ThumbNailBadge?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("background_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.name("labels")
        labelsAdapter.toJson(writer, value.labels)
        writer.endObject()
    }

    /**
     * 36 matches the result length: 21 + 14 for ThumbNailBadge + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ThumbNailBadge").append(')')
    }
}
