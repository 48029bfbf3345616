/*
 * Reads and writes Artist as a JSON object with five keys. fromJson walks the object once and
 * matches each name against a prebuilt options table. By index, it sends id to an Int adapter and
 * the four text fields to one shared String adapter, and it skips unknown members. toJson always
 * emits all five keys in the table's order.
 */
package kr.zalnobex.me.idus.v2.api.model.story

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrineLor_ArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Artist>() {
    /**
     * Positions 0 to 4 here are the indices selectName returns, and the when branches in fromJson
     * rely on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "user_picture_url", "user_profile_image_url",
            "uuid")

    /**
     * Uses the boxed Integer class to match the nullable id property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * This one String adapter serves name, both picture URLs and uuid.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "name")

    /**
     * 40 is only an initial capacity; the 37-character label fits without the builder growing.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(PrineLor.Artist)")
    }

    override fun fromJson(reader: JsonReader): Artist {
        // All five locals start null, so absent keys stay null in the result, and a repeated key
        // keeps only its last value.
        var id: Int? = null
        var name: String? = null
        var userPictureUrl: String? = null
        var userProfileImageUrl: String? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> userPictureUrl = nullableStringAdapter.fromJson(reader)
                3 -> userProfileImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> uuid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace after the loop, leaving the reader just past this
        // object for the caller.
        reader.endObject()
        // Every property is nullable, so construction never fails on missing fields; for example
        // {"id": 7} yields an Artist with id 7 and four nulls.
        return Artist(
            id = id,
            name = name,
            userPictureUrl = userPictureUrl,
            userProfileImageUrl = userProfileImageUrl,
            uuid = uuid
        )
    }

    override fun toJson(writer: JsonWriter, value: Artist?) {
        // Writing a null Artist throws; callers that need JSON null must wrap the adapter as the
        // message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("user_picture_url")
        nullableStringAdapter.toJson(writer, value.userPictureUrl)
        writer.name("user_profile_image_url")
        nullableStringAdapter.toJson(writer, value.userProfileImageUrl)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }
}
