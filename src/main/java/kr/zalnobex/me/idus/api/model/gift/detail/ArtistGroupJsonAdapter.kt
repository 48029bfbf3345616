/*
 * Converts ArtistGroup to and from a JSON object and hands the gift_list array to a List<Gift>
 * adapter that Moshi resolves. Every key is optional: an absent key leaves its field null, and
 * unknown keys are skipped. uuid and name share one String adapter.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

class ArtistGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArtistGroup>() {

    /**
     * Each name's position is the index that selectName returns, and the when in fromJson maps 0,
     * 1 and 2 to these keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist_uuid",
        "artist_name",
        "gift_list"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Types.newParameterizedType builds the List<Gift> type at runtime, because List::class.java
     * alone does not carry the element type.
     */
    private val giftListAdapter: JsonAdapter<List<Gift>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Gift::class.java),
        emptySet(),
        "giftList",
    )

    override fun fromJson(reader: JsonReader): ArtistGroup {
        var artistUuid: String? = null
        var artistName: String? = null
        var giftList: List<Gift>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artistUuid = stringAdapter.fromJson(reader)
                1 -> artistName = stringAdapter.fromJson(reader)
                2 -> giftList = giftListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The locals artistUuid and artistName map to uuid and name, the Kotlin names for
        // artist_uuid and artist_name.
        return ArtistGroup(
            uuid = artistUuid,
            giftList = giftList,
            name = artistName
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArtistGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("gift_list")
        giftListAdapter.toJson(writer, value_.giftList)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ArtistGroup").append(')')
    }
}
