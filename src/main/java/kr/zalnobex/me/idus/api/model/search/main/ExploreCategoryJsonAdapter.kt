/*
 * Converts ExploreCategory to and from a JSON object keyed id, name, image and scheme_url. One
 * Long adapter handles id and a single shared String adapter handles the three text fields.
 * fromJson fills locals from whichever keys appear and builds the object at the end, while toJson
 * writes all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ExploreCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "scheme_url")
    /**
     * javaObjectType asks for the boxed Long adapter, which accepts JSON null, whereas the
     * primitive long adapter would reject it.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ExploreCategory {
        var id: Long? = null
        var name: String? = null
        var image: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Option indices follow the order given to Options.of. Unknown keys return -1 and are
            // skipped along with their values, and absent keys leave the local null.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExploreCategory(id, name, image, scheme)
    }

    override fun toJson(writer: JsonWriter2, value_: ExploreCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ExploreCategory").append(')')
        }
    }
}
