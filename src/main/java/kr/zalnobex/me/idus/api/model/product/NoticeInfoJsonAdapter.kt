/*
 * Reads and writes NoticeInfo as a JSON object with "title" and "contents". Each field stays null
 * when its key is missing. Unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

/**
 * GeneratedJsonAdapter for [NoticeInfo]
 */
internal class NoticeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeInfo>() {

    private val options = JsonReader.Options.of("title", "contents")

    /**
     * A single string adapter decodes both the title and the contents.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NoticeInfo? {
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

    /**
     * Throws on null input. It writes both keys whether or not they hold values.
     */
    override fun toJson(writer: JsonWriter, value_: NoticeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("contents")
        stringAdapter.toJson(writer, value_.contents)
        writer.endObject()
    }

    /**
     * The capacity is 21 + 10 + 1 = 32 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NoticeInfo").append(')')
    }
}
