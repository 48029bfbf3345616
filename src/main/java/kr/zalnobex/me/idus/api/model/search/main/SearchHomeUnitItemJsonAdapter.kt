/*
 * Converts a JSON object with the keys "unit" and "log_property" to and from SearchHomeUnitItem.
 * Reading walks the object once and sends each key, by its index in options, to the list adapter
 * or the string adapter. It then builds the item from whatever it found. Writing emits both keys
 * in a fixed order. Both nested adapters are fetched from Moshi once, at construction, and reused
 * on every call.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types

class SearchHomeUnitItemJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHomeUnitItem>() {

    /**
     * Index 0 is "unit" and index 1 is "log_property", and the branches in fromJson rely on this
     * order; the singular key "unit" fills the property units.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unit", "log_property")

    private val unitsAdapter: JsonAdapter<List<SearchHomeUnit>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SearchHomeUnit::class.java),
            emptySet(),
            "units"
    )

    private val logPropertyAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "logProperty")

    override fun fromJson(reader: JsonReader): SearchHomeUnitItem? {
        reader.beginObject()
        var units: List<SearchHomeUnit>? = null
        var logProperty: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> units = unitsAdapter.fromJson(reader)
                1 -> logProperty = logPropertyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its local null, so the item receives null for it
        // instead of the parse failing.
        return SearchHomeUnitItem(
                units,
                logProperty)
    }

    override fun toJson(writer: l_2, value: SearchHomeUnitItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        unitsAdapter.toJson(writer, value.units)
        writer.name("log_property")
        logPropertyAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("SearchHomeUnitItem").append(')')
        return sb.toString()
    }
}
