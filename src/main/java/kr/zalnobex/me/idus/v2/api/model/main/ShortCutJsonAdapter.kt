/*
 * Converts between JSON objects and ShortCut values with Moshi, reading and writing five string
 * fields under their snake_case keys. fromJson matches each key against a prebuilt option table,
 * decodes its value with one shared string adapter, skips keys it does not know, and builds a
 * ShortCut from what it saw, with missing keys left null. toJson writes all five keys in a fixed
 * order, handing each value to the same string adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ShortCutJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCut>() {
    val options: JsonReader.Options
    val nullableStringAdapter: JsonAdapter<String?>

    init {
        // Option indexes must line up with the when branches in fromJson: index 0 is id and index
        // 4 is landing_scheme, so reordering these keys sends values into the wrong fields.
        options = JsonReader.Options.of("id", "set_id", "title", "image", "landing_scheme")
        // This one adapter instance decodes and encodes all five string fields.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
    }

    override fun fromJson(reader: JsonReader): ShortCut? {
        reader.beginObject()
        var item1: String? = null
        var item2: String? = null
        var item3: String? = null
        var item4: String? = null
        var item5: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> item1 = nullableStringAdapter.fromJson(reader)
                1 -> item2 = nullableStringAdapter.fromJson(reader)
                2 -> item3 = nullableStringAdapter.fromJson(reader)
                3 -> item4 = nullableStringAdapter.fromJson(reader)
                4 -> item5 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // an extra key such as "extra":{"a":1} is passed over whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional: id, set_id, title, image, landing_scheme, matching the order
        // toJson reads id, setId, title, imageUrl and landingScheme.
        return ShortCut(item1, item2, item3, item4, item5)
    }

    override fun toJson(writer: JsonWriter, value: ShortCut?) {
        var nullCheckedValue = value
        if (nullCheckedValue == null) {
            // A null ShortCut is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            nullableStringAdapter.toJson(writer, nullCheckedValue.id)
            writer.name("set_id")
            nullableStringAdapter.toJson(writer, nullCheckedValue.setId)
            writer.name("title")
            nullableStringAdapter.toJson(writer, nullCheckedValue.title)
            writer.name("image")
            nullableStringAdapter.toJson(writer, nullCheckedValue.imageUrl)
            writer.name("landing_scheme")
            nullableStringAdapter.toJson(writer, nullCheckedValue.landingScheme)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 30 is exactly the length of "GeneratedJsonAdapter(ShortCut)": 21 + 8 + 1
        // characters.
        val stringBuilder = StringBuilder(30)
        stringBuilder.append("GeneratedJsonAdapter(").append("ShortCut").append(')')
        return stringBuilder.toString()
    }
}
