/*
 * Reads and writes TemplateItem JSON with Moshi, mapping the keys id, type and url to id, _type
 * and url. fromJson decodes by key index, ignores unknown keys and leaves missing ones null;
 * toJson writes all three keys in a fixed order and throws on a null item.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class TemplateItemJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateItem>() {
    val options: JsonReader.Options
    val nullableIntAdapter: JsonAdapter<Int?>
    val nullableStringAdapter: JsonAdapter<String?>

    init {
        // Index 0 is the Int field id, and indexes 1 and 2 are strings; this order differs from
        // the constructor's order.
        options = JsonReader.Options.of("id", "type", "url")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
        // One string adapter serves both type and url.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "_type")
    }

    override fun fromJson(reader: JsonReader): TemplateItem? {
        reader.beginObject()
        var item1: Int? = null
        var item2: String? = null
        var item3: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item1 = nullableIntAdapter.fromJson(reader)
                1 -> item2 = nullableStringAdapter.fromJson(reader)
                2 -> item3 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes (_type, id, url), so item2 goes first; swapping item1 and item2
        // would not compile, since their types differ.
        return TemplateItem(item2, item1, item3)
    }

    override fun toJson(writer: JsonWriter, value: TemplateItem?) {
        // A null item is rejected rather than written as JSON null.
        var nullCheckedValue: TemplateItem = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, nullCheckedValue.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, nullCheckedValue._type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, nullCheckedValue.url)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is exactly the length of "GeneratedJsonAdapter(TemplateItem)": 21 + 12 + 1
        // characters.
        val stringBuilder = StringBuilder(34)
        stringBuilder.append("GeneratedJsonAdapter(").append("TemplateItem").append(')')
        return stringBuilder.toString()
    }
}
