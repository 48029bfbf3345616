/*
 * Converts CancelNotice to and from a JSON object with the keys title and description_html_tag,
 * and one String adapter serves both. When reading, absent keys stay null, extra keys are skipped
 * and a repeated key keeps its last value.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CancelNoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelNotice>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "description_html_tag")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The capacity of 34 matches the length of the built string: 21 prefix characters, plus 12 for
     * CancelNotice, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CancelNotice").append(')')
    }

    override fun fromJson(reader: JsonReader): CancelNotice {
        var title: String? = null
        var descriptionHtml: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> descriptionHtml = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CancelNotice(title, descriptionHtml)
    }

    /**
     * toJson calls name for both keys on every call; whether a null property appears in the output
     * depends on the String adapter and the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value: CancelNotice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description_html_tag")
        stringAdapter.toJson(writer, value.descriptionHtml)
        writer.endObject()
    }
}
