package kr.zalnobex.me.idus.api.model.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes MessageArtistInfoResponse. Every property is nullable, so a missing or null key leaves it null.
 */
class MessageArtistInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageArtistInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "profile_image_url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun fromJson(reader: JsonReader): MessageArtistInfoResponse {
        var uuid: String? = null
        var name: String? = null
        var profileImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = MessageArtistInfoResponse(
            uuid = uuid,
            name = name,
            profileImageUrl = profileImageUrl
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MessageArtistInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("profile_image_url")
        nullableStringAdapter.toJson(writer, value_.profileImageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageArtistInfoResponse)"
}
