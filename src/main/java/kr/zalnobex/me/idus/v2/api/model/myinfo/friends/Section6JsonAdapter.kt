/*
 * Reads and writes Section6 as a JSON object with keys title and desc, mapping desc to
 * description. Both keys use one String adapter. fromJson drops unknown keys by skipping their
 * names and values, and toJson always emits both names in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Section6JsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section6>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "desc"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): Section6 {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for title, 1 for desc and -1 otherwise. For -1 the name must be
            // skipped before the value so the reader stays in step.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Section6(
            title,
            description
        )
    }

    override fun toJson(writer: JsonWriter, value_: Section6?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
            .append("Section6")
            .append(')')
    }
}
