/*
 * Maps a CalleRelHeaderItem to and from a JSON object with the keys "id", "title", "icon" and
 * "color". The id goes through a boxed Long adapter and the three text fields share one string
 * adapter. Reading collects values into locals in whatever order the keys arrive, and writing
 * emits all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class CalleRelHeaderItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalleRelHeaderItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon", "color")
    /**
     * Long::class.javaObjectType asks Moshi for the boxed java.lang.Long rather than the primitive
     * long, which matches the nullable id.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): CalleRelHeaderItem {
    	reader.beginObject()
        var id: Long? = null
        var title: String? = null
        var icon: String? = null
        var color: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                3 -> color = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelHeaderItem(
            id = id,
            title = title,
            icon = icon,
            color = color
        )
    }

    /**
     * A null item is rejected outright, but null fields inside a non-null item are passed on to
     * their adapters rather than left out, so every key is named.
     */
    override fun toJson(writer: JsonWriter2, value: CalleRelHeaderItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("CalleRelHeaderItem").append(')') }
}
