/*
 * Reads and writes FeedInfo.Artist as a JSON object of five keys. It uses one Int adapter for id
 * and one String adapter for the other four, both obtained from Moshi at construction.
 */
package kr.zalnobex.me.idus.v2.api.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.feed.FeedInfo

class FeedInfo_ArtistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedInfo.Artist>() {
    /**
     * Indices 0 to 4 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name",
        "user_picture_url", "user_profile_image_url")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * A missing key leaves its field null, a repeated key keeps its last value, and an unknown key
     * is dropped along with its whole value.
     */
    override fun fromJson(reader: JsonReader): FeedInfo.Artist {
        var id: Int? = null
        var uuid: String? = null
        var name: String? = null
        var userPictureUrl: String? = null
        var userProfileImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> uuid = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> userPictureUrl = stringAdapter.fromJson(reader)
                4 -> userProfileImageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedInfo.Artist(
            id = id,
            uuid = uuid,
            name = name,
            userPictureUrl = userPictureUrl,
            userProfileImageUrl = userProfileImageUrl
        )
    }

    /**
     * Writing a null Artist throws instead of emitting JSON null, so callers use nullSafe() for
     * that. Keys go out in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: FeedInfo.Artist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("user_picture_url")
        stringAdapter.toJson(writer, value.userPictureUrl)
        writer.name("user_profile_image_url")
        stringAdapter.toJson(writer, value.userProfileImageUrl)
        writer.endObject()
    }

    /**
     * 37 is exactly the length of "GeneratedJsonAdapter(FeedInfo.Artist)": 21 plus 16 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FeedInfo.Artist)")
    }
}
