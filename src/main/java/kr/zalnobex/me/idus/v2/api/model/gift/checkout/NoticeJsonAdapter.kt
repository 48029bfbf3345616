/*
 * Reads and writes Notice as a JSON object. One nullable String adapter handles title and
 * contents, and a List<DecoratedString> adapter handles contents_decorate_app. fromJson fills
 * three locals while scanning names in any order, then calls the constructor. toJson emits the
 * three keys in the order of the options table.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonOutput
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class NoticeJsonAdapter(moshi: Moshi) : JsonAdapter<Notice>() {
    /**
     * These indices are the when branches in fromJson: title 0, contents 1, contents_decorate_app
     * 2. Reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "contents", "contents_decorate_app")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Built from a parameterized List<DecoratedString> type, so each array element is decoded by
     * the adapter Moshi holds for DecoratedString.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(),
        "contentsDecorate"
    )

    override fun fromJson(reader: JsonReader): Notice {
        reader.beginObject()

        var title: String? = null
        var contents: String? = null
        var contentsDecorate: List<DecoratedString>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> contents = stringAdapter.fromJson(reader)
                2 -> contentsDecorate = decoratedStringListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Notice(
            title,
            contents,
            contentsDecorate
        )
    }

    override fun toJson(writer: JsonOutput, value: Notice?) {
        // A null notice is refused instead of being written as JSON null. Only a nullSafe wrapper
        // around this adapter emits null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        writer.name("contents_decorate_app")
        decoratedStringListAdapter.toJson(writer, value.contentsDecorate)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')') }
}
