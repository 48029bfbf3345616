/*
 * Reads and writes ArtistGroup as a JSON object by hand. fromJson walks the object's keys and
 * matches each one against the options table. It hands the value to the String or Gift-list
 * adapter, both taken from the Moshi instance at construction, and skips keys it does not know.
 * toJson writes the three keys in a fixed order through the same adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtistGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ArtistGroup>() {

    /**
     * The position of a name in this list is the index that selectName returns, so it must stay
     * aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("artist_uuid", "artist_name", "gift_list")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * The adapter is built for the parameterized type List<Gift>, so Moshi decodes each element
     * with the adapter it holds for Gift.
     */
    private val giftListAdapter: JsonAdapter<List<Gift>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Gift::class.java),
            emptySet(),
            "giftList",
        )

    override fun toString(): String {
        // The capacity of 33 is exactly the length of the text appended.
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(ArtistGroup)")
            .toString()
    }

    override fun fromJson(reader: JsonReader): ArtistGroup {
        var uuid: String? = null
        var name: String? = null
        var giftList: List<Gift>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> giftList = giftListAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both the name and its value must be consumed before
                    // hasNext is checked again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ArtistGroup(
            uuid = uuid,
            name = name,
            giftList = giftList,
        )
    }

    override fun toJson(writer: JsonWriter, value: ArtistGroup?) {
        // A null top-level value is rejected here, so a nullable value has to be written through a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("gift_list")
        giftListAdapter.toJson(writer, value.giftList)
        writer.endObject()
    }
}
