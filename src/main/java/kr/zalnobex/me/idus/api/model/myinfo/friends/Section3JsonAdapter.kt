/*
 * Reads and writes Section3 as a JSON object of three string fields. fromJson matches each key
 * against options by position, stores its value in a local and builds Section3 once the object
 * closes. toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter2

class Section3JsonAdapter(moshi: Moshi):JsonAdapter<Section3>() {


    /**
     * Indexes 0 to 2 here must match the numbered when branches in fromJson.
     */
    val options = JsonReader.Options.of("recommend_code", "btn_title", "msg_share")
    val stringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): Section3 {
        var code: String? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name absent from options gives -1 and is left unread, which is why the name must
            // be skipped before its value.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // The arguments are positional and follow the constructor order of code, title and
        // message.
        return Section3(code, title, message)
    }

    override fun toJson(writer: JsonWriter2, value_: Section3?) {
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

    override fun toString() = buildString(30) { append("GeneratedJsonAdapter(").append("Section3").append(')') }

}
