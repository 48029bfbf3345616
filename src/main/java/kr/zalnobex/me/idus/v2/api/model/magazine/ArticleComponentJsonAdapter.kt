/*
 * Converts ArticleComponent to and from JSON objects through Moshi's streaming API, using one
 * string adapter, taken from Moshi at construction, for all three fields.
 */
package kr.zalnobex.me.idus.v2.api.model.magazine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleComponent>() {

    /**
     * List order sets the indexes selectName returns, so the 0, 1 and 2 branches in fromJson must
     * match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "component_type",
        "label",
        "value"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "_type")

    override fun fromJson(reader: JsonReader): ArticleComponent {
        var componentType: String? = null
        var label: String? = null
        var value: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. Absent keys stay null,
            // and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> componentType = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ArticleComponent(
            _type = componentType,
            label = label,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_type")
        // Writes the raw _type, so an unrecognised type string survives a round trip, while the
        // derived type is never written.
        stringAdapter.toJson(writer, value_._type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("ArticleComponent").append(')')
        }
}
