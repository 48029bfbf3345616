/*
 * Reads and writes Section3 as a JSON object with the keys recommend_code, btn_title and
 * msg_share, all through one shared String adapter. fromJson fills three nullable locals in
 * whatever order the keys arrive and skips unknown ones. toJson always writes all three names in a
 * fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Section3JsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section3>() {
    /**
     * Positions 0 to 2 pick the branch in fromJson, so this order must match the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recommend_code",
        "btn_title",
        "msg_share"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    override fun fromJson(reader: JsonReader): Section3 {
        var code: String? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Section3(
            code,
            title,
            message
        )
    }

    override fun toJson(writer: JsonWriter, value_: Section3?) {
        // Null input is rejected here rather than written as JSON null, so a caller that needs
        // null output must wrap the adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommend_code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("btn_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("msg_share")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Section3").append(')')
    }
}
