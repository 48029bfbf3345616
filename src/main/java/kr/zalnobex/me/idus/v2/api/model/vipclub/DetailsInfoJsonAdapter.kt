/*
 * Maps DetailsInfo to and from a JSON object whose three keys each hold an array of
 * DecoratedString. One list adapter, built from a parameterized List type, handles all three.
 * fromJson reads the keys in any order, skips unknown ones and leaves absent ones null. toJson
 * writes title, sub_title and value in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class DetailsInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailsInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "value")

    /**
     * Elements are decoded by whichever adapter Moshi supplies for DecoratedString; "title" here
     * is only the field name used in error messages, even though this adapter serves all three
     * keys.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(), "title")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DetailsInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DetailsInfo {
        var title: List<DecoratedString>? = null
        var subTitle: List<DecoratedString>? = null
        // This local holds the array under the value key, which is index 2 in options.
        var detailsValue: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = decoratedStringListAdapter.fromJson(reader)
                1 -> subTitle = decoratedStringListAdapter.fromJson(reader)
                2 -> detailsValue = decoratedStringListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailsInfo(title, subTitle, detailsValue)
    }

    override fun toJson(writer: JsonWriter, value: DetailsInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        decoratedStringListAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        decoratedStringListAdapter.toJson(writer, value.subTitle)
        writer.name("value")
        // The outer value is the toJson parameter, and the inner one is the value property of
        // DetailsInfo.
        decoratedStringListAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
