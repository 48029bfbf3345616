/*
 * Converts Notice to and from JSON. It uses one String adapter for title and contents and a
 * List<DecoratedString> adapter for the decorated contents, both obtained from Moshi at
 * construction. Keys may appear in any order, none is required and unknown keys are skipped.
 * Writing emits all three keys and maps contentsDecorate back to contents_decorate_app.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter2
import un.Types

class NoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notice>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "contents", "contents_decorate_app")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")
    /**
     * Builds the List<DecoratedString> type so the lookup carries the element type, which
     * List::class.java alone does not.
     */
    private val contentsDecorateAdapter: JsonAdapter<List<DecoratedString>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ), emptySet(), "contentsDecorate")
    /**
     * 28 is 21, plus 6 for "Notice", plus 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')')
    }
    override fun fromJson(reader: JsonReader): Notice {
        var title: String? = null
        var contents: String? = null
        var contentsDecorate: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> contents = stringAdapter.fromJson(reader)
                // Example: {"contents_decorate_app": [...]} yields index 2 and fills
                // contentsDecorate.
                2 -> contentsDecorate = contentsDecorateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Notice(
            title = title,
            contents = contents,
            contentsDecorate = contentsDecorate
        )
    }

    override fun toJson(writer: JsonWriter2, value: Notice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        // The JSON name differs from the property name, so it must stay equal to the third key in
        // options.
        writer.name("contents_decorate_app")
        contentsDecorateAdapter.toJson(writer, value.contentsDecorate)
        writer.endObject()
    }
}
