package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ArtistLoyaltyResponse. Every property is nullable, so a missing or null key leaves it null.
 */
class ArtistLoyaltyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistLoyaltyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_stamp")

    private val nullableUserStampAdapter: JsonAdapter<UserStamp?> =
        moshi.adapter(UserStamp::class.java, emptySet(), "userStamp")

    override fun fromJson(reader: JsonReader): ArtistLoyaltyResponse {
        var userStamp: UserStamp? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userStamp = nullableUserStampAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ArtistLoyaltyResponse(
            userStamp = userStamp
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ArtistLoyaltyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_stamp")
        nullableUserStampAdapter.toJson(writer, value_.userStamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArtistLoyaltyResponse)"
}
