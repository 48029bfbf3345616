/*
 * Converts ArtistFollowStatusResponse to and from a JSON object keyed user_id, artist_id and
 * status. fromJson reads the object one key at a time, matches each name against the options table
 * and sends the value to the long or string adapter, then builds the response after the object
 * closes. toJson writes the same three keys back in that fixed order. Both ids share one long
 * adapter.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class ArtistFollowStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistFollowStatusResponse>() {

    /**
     * These positions must match the when branches in fromJson (user_id 0, artist_id 1, status 2);
     * reordering one without the other would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "artist_id", "status")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ArtistFollowStatusResponse {
        reader.beginObject()
        var userId: Long? = null
        var artistId: Long? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = this.longAdapter.fromJson(reader)
                1 -> artistId = this.longAdapter.fromJson(reader)
                2 -> status = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order; a key that never appears leaves its field null, and a
        // repeated key keeps the last value read.
        return ArtistFollowStatusResponse(userId, artistId, status)
    }

    override fun toJson(writer: JsonWriter, value_: ArtistFollowStatusResponse?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        this.longAdapter.toJson(writer, value_.userId)

        writer.name("artist_id")
        this.longAdapter.toJson(writer, value_.artistId)

        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 48 is the exact label length: 21 for "GeneratedJsonAdapter(", 26 for the
        // type name and 1 for ")".
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ArtistFollowStatusResponse").append(')')
        }
    }
}
