/*
 * Converts AttributeReportDescription to and from JSON with Moshi's streaming reader and writer.
 * Field adapters are resolved from the Moshi instance once, in the constructor, and reused for
 * every call. fromJson fills nullable locals key by key and builds the model after the object
 * closes. toJson always writes both keys, icon first and then message.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class AttributeReportDescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttributeReportDescription>() {

    /**
     * The position here is the selectName result: 0 is icon and 1 is message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "message")

    private val iconUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconUrl")

    /**
     * A raw List class carries no element type, so a parameterized List<DecoratedString> type is
     * built to let Moshi pick an adapter for each element.
     */
    private val decoratedStringsAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DecoratedString::class.java
            ), emptySet(), "decoratedString"
        )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AttributeReportDescription").append(')')
    }

    override fun fromJson(reader: JsonReader): AttributeReportDescription {
        var iconUrl: String? = null
        var decoratedStrings: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a repeated key overwrites the earlier value,
            // so the last one wins.
            when (reader.selectName(options)) {
                0 -> iconUrl = iconUrlAdapter.fromJson(reader)
                1 -> decoratedStrings = decoratedStringsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AttributeReportDescription(
            iconUrl = iconUrl,
            decoratedString = decoratedStrings
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttributeReportDescription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        iconUrlAdapter.toJson(writer, value_.iconUrl)
        writer.name("message")
        decoratedStringsAdapter.toJson(writer, value_.decoratedString)
        writer.endObject()
    }
}
