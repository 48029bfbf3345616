/*
 * Converts TabButton to and from a JSON object with the keys "id", "label" and "selected". Reading
 * fills three nullable locals as the keys arrive, in any order, and calls the constructor at the
 * end. Writing emits the keys in the fixed order of options. A repeated key keeps its last value,
 * since each occurrence reassigns the local.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class TabButtonJsonAdapter(moshi: Moshi) : JsonAdapter<TabButton>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "selected")

    /**
     * javaObjectType requests the boxed java.lang.Long, which, unlike a primitive long, can hold a
     * missing id as null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    override fun fromJson(reader: JsonReader): TabButton? {
        reader.beginObject()
        var id: Long? = null
        var label: String? = null
        var selected: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> selected = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TabButton(
                id,
                label,
                selected)
    }

    override fun toJson(writer: l_2, value: TabButton?) {
        // Only a null TabButton is rejected here; a null field is passed on to its own adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of the appended text, 21 + 9 + 1, so the builder never grows.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("TabButton").append(')')
        return sb.toString()
    }
}
