/*
 * Reads and writes PointTypeFilter as a JSON object with the keys type, selected and label.
 * fromJson matches keys by index, leaves absent ones null and skips unknown ones. toJson always
 * writes all three keys in that order, nulls included.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class PointTypeFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PointTypeFilter>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "selected", "label")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * javaObjectType asks for the boxed Boolean, so selected can hold null; Boolean::class.java
     * would name the primitive type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    override fun fromJson(reader: JsonReader): PointTypeFilter {
        var type: String? = null
        var selected: Boolean? = null
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order, so 1 is "selected" and goes to booleanAdapter,
            // while 0 and 2 share stringAdapter.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> selected = booleanAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointTypeFilter(
            type,
            selected,
            label,
        )
    }

    override fun toString(): String {
        // 37 is the exact length of the label: 21 characters for "GeneratedJsonAdapter(", 15 for
        // the class name and 1 for ")".
        return buildString(37) { append("GeneratedJsonAdapter(PointTypeFilter)") }
    }

    override fun toJson(writer: JsonWriter, value: PointTypeFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("selected")
            booleanAdapter.toJson(writer, value.selected)
            writer.name("label")
            stringAdapter.toJson(writer, value.label)
            writer.endObject()
        }
    }
}
