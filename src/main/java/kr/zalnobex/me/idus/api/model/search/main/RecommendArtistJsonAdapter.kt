/*
 * Converts a RecommendArtist to and from a JSON object with the keys id, uuid, name, works_url and
 * images. Reading matches each key by its index in options and hands the value to one of three
 * nested adapters, all built once from the given Moshi. Writing emits the same five keys in a
 * fixed order through those adapters. One string adapter serves uuid, name and works_url.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes RecommendArtist. Every property is nullable, so a missing or null key leaves it null.
 */
class RecommendArtistJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendArtist>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name", "works_url", "images")

    /**
     * Asking for the boxed Long type lets a JSON null decode to null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val nullableListStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): RecommendArtist {
        var id: Long? = null
        var uuid: String? = null
        var name: String? = null
        var worksUrl: String? = null
        var images: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each read overwrites the last, so the final occurrence wins.
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> uuid = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> worksUrl = nullableStringAdapter.fromJson(reader)
                4 -> images = nullableListStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RecommendArtist(
            id = id,
            uuid = uuid,
            name = name,
            worksUrl = worksUrl,
            images = images
        )
        return result
    }

    /**
     * All five names are written even when a property is null, but whether the null entries appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendArtist?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("works_url")
        nullableStringAdapter.toJson(writer, value_.worksUrl)
        writer.name("images")
        nullableListStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendArtist)"
}
