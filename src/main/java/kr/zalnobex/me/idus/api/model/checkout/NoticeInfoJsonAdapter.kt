/*
 * Converts NoticeInfo to and from a two-key JSON object, title and contents_decorate_app, using a
 * String adapter and a list adapter obtained from Moshi at construction. The keys may come in any
 * order or be absent. Absent keys stay null, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class NoticeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeInfo>() {
    val options: JsonReader.Options = JsonReader.Options.of("title", "contents_decorate_app")
    val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The list type is built with Types.newParameterizedType because a plain List class cannot
     * carry its DecoratedString element type at runtime.
     */
    val contentsAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(), "contents")

    override fun fromJson(reader: JsonReader): NoticeInfo {
        var title: String? = null
        var contents: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                // If contents_decorate_app appears twice, the later list replaces the earlier one.
                1 -> contents = contentsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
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

    override fun toJson(writer: JsonWriter, value_: NoticeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("contents_decorate_app")
        contentsAdapter.toJson(writer, value_.contents)
        writer.endObject()
    }

    /**
     * The capacity is 32: 21 prefix characters, 10 for NoticeInfo and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NoticeInfo").append(')')
    }
}
