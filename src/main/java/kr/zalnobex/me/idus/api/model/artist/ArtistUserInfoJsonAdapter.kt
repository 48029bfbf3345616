/*
 * Converts ArtistUserInfo to and from a JSON object with the single key "user_uuid". fromJson
 * keeps the last value seen for that key and skips any other key along with its value. It then
 * passes the result, which may be null, to the constructor. toJson writes the key back out.
 */
package kr.zalnobex.me.idus.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class ArtistUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistUserInfo>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "user_uuid"
    )

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userUuid")

    /**
     * An object that lacks user_uuid, or sets it to null, yields an ArtistUserInfo whose userUuid
     * is null.
     */
    override fun fromJson(reader: JsonReader): ArtistUserInfo {
        var userUuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userUuid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        return ArtistUserInfo(
            userUuid = userUuid
        )
    }

    /**
     * A null value throws at once, before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: ArtistUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_uuid")
        nullableStringAdapter.toJson(writer, value_.userUuid)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ArtistUserInfo")
                    .append(')')
        }
    }
}
