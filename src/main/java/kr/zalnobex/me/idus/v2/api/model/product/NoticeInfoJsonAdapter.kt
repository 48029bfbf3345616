/*
 * Maps NoticeInfo to a JSON object with the string keys title and contents, and back again.
 * Parsing fills a field only when its key is present and discards any other key along with its
 * value. Writing emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NoticeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "contents")

    /**
     * A single nullable String adapter handles both keys; the title name is used only in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NoticeInfo {
        var title: String? = null
        var contents: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> contents = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NoticeInfo(
            title = title,
            contents = contents
        )
    }

    override fun toJson(writer: JsonWriter, value: NoticeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With Moshi's default writer setting, a null field drops both its name and its value from
        // the output rather than writing a JSON null.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NoticeInfo").append(')')
    }
}
