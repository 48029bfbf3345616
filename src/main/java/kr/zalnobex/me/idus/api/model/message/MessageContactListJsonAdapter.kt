package kr.zalnobex.me.idus.api.model.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes MessageContactList. Every property is nullable, so a missing or null key leaves it null.
 */
class MessageContactListJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContactList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchase_artists", "favorite_artists")

    private val nullableListMessageContactArtistAdapter: JsonAdapter<List<MessageContactArtist>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MessageContactArtist::class.java), emptySet(), "purchaseArtists")

    override fun fromJson(reader: JsonReader): MessageContactList {
        var purchaseArtists: List<MessageContactArtist>? = null
        var favoriteArtists: List<MessageContactArtist>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> purchaseArtists = nullableListMessageContactArtistAdapter.fromJson(reader)
                1 -> favoriteArtists = nullableListMessageContactArtistAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = MessageContactList(
            purchaseArtists = purchaseArtists,
            favoriteArtists = favoriteArtists
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MessageContactList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchase_artists")
        nullableListMessageContactArtistAdapter.toJson(writer, value_.purchaseArtists)
        writer.name("favorite_artists")
        nullableListMessageContactArtistAdapter.toJson(writer, value_.favoriteArtists)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageContactList)"
}
