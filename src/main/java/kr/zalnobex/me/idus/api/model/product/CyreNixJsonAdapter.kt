/*
 * Converts CyreNix to and from JSON, using one nullable String adapter for both the title and text
 * keys. Reading skips unknown keys and leaves absent ones null. Writing emits title, then text.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CyreNixJsonAdapter(moshi: Moshi) : JsonAdapter<CyreNix>() {
    private val options = JsonReader.Options.of("title", "text")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Each key is matched against options, so {"text": "a"} gives a null title and text "a".
     */
    override fun fromJson(reader: JsonReader): CyreNix {
        var title: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unmatched keys need both skipName and skipValue so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CyreNix(
            title = title,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: CyreNix?) {
        // A null object is rejected; callers that want null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("text")
            stringAdapter.toJson(writer, value.text)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(").append("CyreNix").append(')') }
    }
}
