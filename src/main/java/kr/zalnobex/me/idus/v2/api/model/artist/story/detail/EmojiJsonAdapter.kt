/*
 * Converts Emoji to and from JSON objects through Moshi. fromJson matches each key against a fixed
 * options table and sends the value to a delegate adapter. The six string fields share one
 * nullable String adapter, and userpicture uses a UserPicture adapter taken from the same Moshi
 * instance. Each field starts as null, so absent keys stay null in the built Emoji. toJson writes
 * all seven keys in one fixed order whether or not their values are null.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter

class EmojiJsonAdapter(moshi: Moshi) : JsonAdapter<Emoji>() {

    /**
     * Each name's position is the index that selectName returns and the when branches test, so
     * "artistname" is 0 and "uuid" is 6. Reordering this list without renumbering the branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("artistname", "emo_useruuid", "modified", "name", "state",
            "userpicture", "uuid")

    /**
     * One instance serves all six string fields, not only artistName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "artistName")

    private val nullableUserPictureAdapter: JsonAdapter<UserPicture?> =
        moshi.adapter(UserPicture::class.java, emptySet(), "userPicture")

    override fun fromJson(reader: JsonReader): Emoji {
        var artistName: String? = null
        var emojiUserUuid: String? = null
        var modified: String? = null
        var name: String? = null
        var state: String? = null
        var userPicture: UserPicture? = null
        var uuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> artistName = nullableStringAdapter.fromJson(reader)
                1 -> emojiUserUuid = nullableStringAdapter.fromJson(reader)
                2 -> modified = nullableStringAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> state = nullableStringAdapter.fromJson(reader)
                5 -> userPicture = nullableUserPictureAdapter.fromJson(reader)
                6 -> uuid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow Emoji's constructor order.
        return Emoji(
                artistName,
                emojiUserUuid,
                modified,
                name,
                state,
                userPicture,
                uuid
        )
    }

    /**
     * Only the Emoji itself must be non-null here; its null fields are passed on to the delegate
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: Emoji?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("artistname")
        nullableStringAdapter.toJson(writer, value.artistName)
        writer.name("emo_useruuid")
        nullableStringAdapter.toJson(writer, value.emojiUserUuid)
        writer.name("modified")
        nullableStringAdapter.toJson(writer, value.modified)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("userpicture")
        nullableUserPictureAdapter.toJson(writer, value.userPicture)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(Emoji)"; the capacity only presizes the builder.
     */
    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Emoji").append(')')
        }
    }
}
