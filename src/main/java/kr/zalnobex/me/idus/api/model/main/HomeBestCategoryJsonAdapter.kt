/*
 * Converts HomeBestCategory to and from a JSON object with the keys "id" and "name", using
 * delegate adapters that are taken from the Moshi instance once, at construction. fromJson walks
 * the object's keys a single time, matches each one against the options table by its index and
 * builds the category from whatever it found; toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import java.io.IOException

class HomeBestCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeBestCategory>() {
    /**
     * The order of these names gives the indices that the when branches in fromJson match on, so a
     * reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet<Annotation>(), "id"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "name"
    )


    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HomeBestCategory {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a key that never appears
            // leaves its property null.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // The result -1 means no option matched, so the unknown name and its whole
                    // value, nested or not, are discarded and the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeBestCategory(
            id = id,
            name = name,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HomeBestCategory?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 is the exact output length: 21 for the prefix, 16 for the class name
        // and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("HomeBestCategory")
            append(')')
        }
    }
}
