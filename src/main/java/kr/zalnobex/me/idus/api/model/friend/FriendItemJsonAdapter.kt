package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes FriendItem. Every property is nullable, so a missing or null key leaves it null.
 */
class FriendItemJsonAdapter(moshi: Moshi) : JsonAdapter<FriendItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "birth_day", "name", "original_url", "thumb_url", "idus_id", "provider", "is_anniversary")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "birthDay")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAnniversary")

    override fun fromJson(reader: JsonReader): FriendItem {
        var id: Long? = null
        var birthDay: String? = null
        var name: String? = null
        var originalUrl: String? = null
        var thumbUrl: String? = null
        var idusId: String? = null
        var provider: String? = null
        var isAnniversary: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> birthDay = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> originalUrl = nullableStringAdapter.fromJson(reader)
                4 -> thumbUrl = nullableStringAdapter.fromJson(reader)
                5 -> idusId = nullableStringAdapter.fromJson(reader)
                6 -> provider = nullableStringAdapter.fromJson(reader)
                7 -> isAnniversary = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = FriendItem(
            id = id,
            birthDay = birthDay,
            name = name,
            originalUrl = originalUrl,
            thumbUrl = thumbUrl,
            idusId = idusId,
            provider = provider,
            isAnniversary = isAnniversary
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: FriendItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("birth_day")
        nullableStringAdapter.toJson(writer, value_.birthDay)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("original_url")
        nullableStringAdapter.toJson(writer, value_.originalUrl)
        writer.name("thumb_url")
        nullableStringAdapter.toJson(writer, value_.thumbUrl)
        writer.name("idus_id")
        nullableStringAdapter.toJson(writer, value_.idusId)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)
        writer.name("is_anniversary")
        nullableBooleanAdapter.toJson(writer, value_.isAnniversary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FriendItem)"
}
