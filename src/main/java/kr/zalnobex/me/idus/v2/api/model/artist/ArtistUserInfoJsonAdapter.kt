/*
 * Converts ArtistUserInfo to and from a JSON object with a single user_uuid key, using one string
 * adapter built once when the adapter is constructed. fromJson reads keys until the object ends,
 * and toJson writes that same key back.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter

class ArtistUserInfoJsonAdapter(moshi: o_2) : k_2<ArtistUserInfo>() {

    /**
     * selectName returns the position of a key in this list, so 0 means user_uuid and -1 means any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_uuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userUuid"
    )

    /**
     * The capacity of 36 equals the length of the fixed text, so the builder never has to grow.
     */
    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(ArtistUserInfo)")
        .toString()

    override fun fromJson(reader: JsonReader): ArtistUserInfo {
        reader.beginObject()

        var userUuid: String? = null

        while (reader.hasNext()) {
            // If user_uuid appears more than once, the last value wins; if it is absent or JSON
            // null, userUuid stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The result is not null-checked, so a JSON null passes straight through.
                0 -> userUuid = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return ArtistUserInfo(
            userUuid = userUuid
        )
    }

    override fun toJson(writer: JsonWriter, value: ArtistUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_uuid")
        stringAdapter.toJson(writer, value.userUuid)
        writer.endObject()
    }
}
