/*
 * Converts NoticeInfo to and from JSON. title is decoded with a String adapter and
 * contents_decorate_app with a List<DecoratedString> adapter, both obtained from Moshi. fromJson
 * ignores unknown keys and builds NoticeInfo positionally, title then contents. toJson writes the
 * two keys in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class NoticeInfoJsonAdapter(moshi: Moshi): JsonAdapter<NoticeInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "contents_decorate_app")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The parameterized List type makes Moshi decode each element with its DecoratedString
     * adapter.
     */
    private val contentsAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "contents")

    override fun fromJson(reader: JsonReader): NoticeInfo? {
        var title: String? = null
        var contents: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> contents = contentsAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs only after hasNext reports no more keys; it consumes the closing brace,
        // so the caller's reader moves on to the next token.
        reader.endObject()

        return NoticeInfo(title, contents)
    }

    override fun toJson(writer: JsonWriter, value: NoticeInfo?) {
        writer.run {
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("title")
            stringAdapter.toJson(writer, value.title)
            name("contents_decorate_app")
            contentsAdapter.toJson(writer, value.contents)
            endObject()
        }
    }

    /**
     * 32 is the exact length of the appended text.
     */
    override fun toString() = buildString(32) {
        append("GeneratedJsonAdapter(NoticeInfo)")
    }
}
