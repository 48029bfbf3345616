/*
 * Reads and writes an ArticleComponent as a JSON object with the keys component_type, label and
 * value, all handled by one String adapter. fromJson fills three locals as keys arrive in any
 * order, skips unknown keys, then builds the component. toJson writes the three keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.magazine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ArticleComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleComponent>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must
     * follow this order.
     */
    private val options = JsonReader.Options.of("component_type", "label", "value")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "_type"
    )

    override fun fromJson(reader: JsonReader): ArticleComponent {
        reader.beginObject()

        var _type: String? = null
        var label: String? = null
        var value_: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a missing key leaves its field
            // null.
            when (reader.selectName(options)) {
                0 -> _type = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> value_ = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ArticleComponent(_type, label, value_)
    }

    override fun toJson(writer: JsonWriter2, value: ArticleComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component_type")
        stringAdapter.toJson(writer, value._type)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ArticleComponent)"
}
