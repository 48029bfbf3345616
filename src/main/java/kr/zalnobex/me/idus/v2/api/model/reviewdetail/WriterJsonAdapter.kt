/*
 * Converts Writer to and from a JSON object with the keys name, picture_url and uuid through one
 * shared nullable-string adapter. fromJson matches keys by their position in a prebuilt table,
 * skips unknown keys and returns a Writer in which absent keys stay null. toJson writes the three
 * keys in a fixed order and rejects a null value.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WriterJsonAdapter(moshi: Moshi) : JsonAdapter<Writer>() {
    /**
     * Positions 0, 1 and 2 are the branch numbers used in fromJson, so this order must stay in
     * step with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name",
            "picture_url",
            "uuid")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Writer {
        var name: String? = null
        var pictureUrl: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"name":"a","x":1} the result is Writer(name = a, pictureUrl = null, uuid
            // = null), since x hits the -1 branch and is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
                1 -> {
                    pictureUrl = stringAdapter.fromJson(reader)
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Writer(
            name = name,
            pictureUrl = pictureUrl,
            uuid = uuid
        )
    }

    override fun toJson(writer: JsonWriter, value: Writer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value.pictureUrl)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 28 is 21 prefix characters, 6 for Writer and 1 for the parenthesis.
        return StringBuilder(28).run {
            append("GeneratedJsonAdapter(")
            append("Writer")
            append(')')
            toString()
        }
    }
}
