/*
 * Maps AlertText to and from a JSON object with title and sub_title, both read and written through
 * one nullable String adapter. fromJson ignores unknown keys and leaves missing ones null, and
 * toJson writes title and then sub_title.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertText>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The capacity of 31 equals the length of the result: 21 characters of prefix, 9 for AlertText
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AlertText").append(')')
    }

    /**
     * This method cannot return null, so a JSON null or any input that is not an object fails at
     * beginObject.
     */
    override fun fromJson(reader: JsonReader): AlertText {
        var title: String? = null
        var subTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> subTitle = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertText(title, subTitle)
    }

    override fun toJson(writer: JsonWriter, value: AlertText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.endObject()
    }
}
