package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType

/**
 * Reads and writes RecentKeyword. Every property is nullable, so a missing or null key leaves it null.
 */
class RecentKeywordJsonAdapter(moshi: Moshi) : JsonAdapter<RecentKeyword>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "keyword", "description", "resource_url", "reference_type", "artist_uuid")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keyword")

    override fun fromJson(reader: JsonReader): RecentKeyword {
        var id: Long? = null
        var keyword: String? = null
        var description: String? = null
        var resourceUrl: String? = null
        var strReferenceType: String? = null
        var artistUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> keyword = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> resourceUrl = nullableStringAdapter.fromJson(reader)
                4 -> strReferenceType = nullableStringAdapter.fromJson(reader)
                5 -> artistUuid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RecentKeyword(
            id = id,
            keyword = keyword,
            description = description,
            resourceUrl = resourceUrl,
            strReferenceType = strReferenceType,
            artistUuid = artistUuid
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RecentKeyword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value_.keyword)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("resource_url")
        nullableStringAdapter.toJson(writer, value_.resourceUrl)
        writer.name("reference_type")
        nullableStringAdapter.toJson(writer, value_.strReferenceType)
        writer.name("artist_uuid")
        nullableStringAdapter.toJson(writer, value_.artistUuid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecentKeyword)"
}
