/*
 * Converts a HomeCategory to and from a JSON object with the keys id, name, is_selected and
 * log_property. fromJson walks the object once, matches each key against the options table and
 * stores its value in a local, then builds the HomeCategory from those locals. toJson writes the
 * four keys back in the same order. Both directions share one String adapter and one Boolean
 * adapter, each made once in the constructor.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeCategory>() {
    /**
     * Positions here must match the when branches in fromJson, because selectName returns the
     * index of the matched key; reordering one without the other puts values into the wrong
     * fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "is_selected",
            "log_property",
        )

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * The boxed Boolean type yields a null-tolerant adapter, so is_selected: null reads as null
     * instead of failing.
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): HomeCategory {
        var id: String? = null
        var name: String? = null
        var isSelected: Boolean? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
                3 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent and a key sent as null both leave the field null here.
        return HomeCategory(
            id = id,
            name = name,
            isSelected = isSelected,
            logProperty = logProperty,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: HomeCategory?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("HomeCategory")
            .append(')')
            .toString()
}
