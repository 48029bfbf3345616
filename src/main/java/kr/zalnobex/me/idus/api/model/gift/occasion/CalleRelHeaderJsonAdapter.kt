/*
 * Converts a CalleRelHeader to and from JSON with a "title" string and an "items" array. The title
 * uses a string adapter and the array a list adapter, both fetched once in the constructor.
 * Reading accepts the two keys in any order and ignores all others, while writing always puts
 * "title" before "items".
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class CalleRelHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalleRelHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * The parameterized type List<CalleRelHeaderItem> makes Moshi delegate each element to the
     * item adapter.
     */
    private val nullableListOfCalleRelHeaderItemAdapter: JsonAdapter<List<CalleRelHeaderItem>> = moshi.adapter<List<CalleRelHeaderItem>>(Types.newParameterizedType(List::class.java, CalleRelHeaderItem::class.java), emptySet(), "items")
    override fun fromJson(reader: JsonReader): CalleRelHeader {
    	reader.beginObject()
        var title: String? = null
        var items: List<CalleRelHeaderItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // A JSON null for "items" leaves items null while [] gives an empty list, and
                // CalleRelHeader keeps those two cases distinct in equals and hashCode.
                1 -> items = nullableListOfCalleRelHeaderItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelHeader(title, items)
    }

    override fun toJson(writer: JsonWriter2, value: CalleRelHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("items")
        nullableListOfCalleRelHeaderItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("CalleRelHeader").append(')') }
}
