/*
 * Reads and writes SortItem as a JSON object with six keys: four strings, one Boolean and one
 * nested FilterExtraQuery object handled by its own adapter from the Moshi instance. fromJson
 * collects values by option index and skips unknown keys. toJson writes the same six keys in the
 * same order, including null ones.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SortItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortItem>() {

    /**
     * Names are matched by position: "extra" is index 4 and goes to extraQuery, so reordering this
     * list means reordering the when branches too.
     */
    private val options = JsonReader.Options.of(
        "label", "query", "description", "selected", "extra", "log_object"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")
    /**
     * The nested "extra" value is read entirely by this adapter, which consumes the whole inner
     * object before the loop continues.
     */
    private val extraQueryAdapter: JsonAdapter<FilterExtraQuery> = moshi.adapter(FilterExtraQuery::class.java, emptySet(), "extraQuery")

    override fun fromJson(reader: JsonReader): SortItem {
        var label: String? = null
        var query: String? = null
        var description: String? = null
        var isSelected: Boolean? = null
        var extraQuery: FilterExtraQuery? = null
        var logObject: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)

                1 -> query = stringAdapter.fromJson(reader)

                2 -> description = stringAdapter.fromJson(reader)

                3 -> isSelected = booleanAdapter.fromJson(reader)

                4 -> extraQuery = extraQueryAdapter.fromJson(reader)

                5 -> logObject = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    // Skipping the value also skips any nested object or array under an unknown
                    // key, leaving the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SortItem(
            label = label,
            query = query,
            description = description,
            isSelected = isSelected,
            extraQuery = extraQuery,
            logObject = logObject,
        )
    }

    override fun toJson(writer: JsonWriter, value: SortItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("extra")
        extraQueryAdapter.toJson(writer, value.extraQuery)
        writer.name("log_object")
        stringAdapter.toJson(writer, value.logObject)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SortItem)"
}
