package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes RecommendCategory. Every property is nullable, so a missing or null key leaves it null.
 */
class RecommendCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image_url")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RecommendCategory {
        var id: Long? = null
        var name: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RecommendCategory(
            id = id,
            name = name,
            imageUrl = imageUrl
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RecommendCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendCategory)"
}
