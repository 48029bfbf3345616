/*
 * Maps Category to and from a JSON object with two keys, id and name, both read and written
 * through one shared string adapter. Unknown keys are skipped on read, and writing always emits
 * both keys.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): Category? {
        // beginObject and endObject bracket the loop, so the reader ends just past this object,
        // ready for the next element of an enclosing list.
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        // Keys may arrive in either order, and a missing one leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Category(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 30 = a 21-character prefix + the 8-character type name + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Category").append(')')
    }
}
