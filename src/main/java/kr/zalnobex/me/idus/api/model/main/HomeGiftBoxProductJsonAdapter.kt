/*
 * Reads and writes HomeGiftBoxProduct as a JSON object with nine keys, using only two delegate
 * adapters from the Moshi instance: one for every String property and one for is_favorite.
 * fromJson walks the object once, keeps the latest value for each recognised key in a local, skips
 * anything else and builds the product after endObject, so an absent key yields null. toJson
 * mirrors this and emits the keys in the same order as the options table.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class HomeGiftBoxProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeGiftBoxProduct>() {
    /**
     * Indexes run 0 to 8 in this order, and fromJson's branches depend on it; is_favorite, for
     * example, is 7, the only index routed to booleanAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "artist_id",
        "artist_uuid", "artist_name", "name", "thumb_image_url", "gift_box_image_url", "is_favorite",
        "log_property")

    /**
     * Shared by eight of the nine keys; the "uuid" field name passed here does not stop it from
     * also serving artist_id, name, log_property and the rest.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isFavorite")

    override fun fromJson(reader: JsonReader): HomeGiftBoxProduct {
        reader.beginObject()

        var uuid: String? = null
        var artistId: String? = null
        var artistUuid: String? = null
        var artistName: String? = null
        var name: String? = null
        var thumbImageUrl: String? = null
        var giftBoxImageUrl: String? = null
        var isFavorite: Boolean? = null
        var logProperty: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> artistId = stringAdapter.fromJson(reader)
                2 -> artistUuid = stringAdapter.fromJson(reader)
                3 -> artistName = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> thumbImageUrl = stringAdapter.fromJson(reader)
                6 -> giftBoxImageUrl = stringAdapter.fromJson(reader)
                7 -> isFavorite = booleanAdapter.fromJson(reader)
                8 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // A key outside the table gives -1; both its name and its whole value, even a
                    // nested object or array, are consumed so the next hasNext sees the following
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeGiftBoxProduct(
            uuid = uuid,
            artistId = artistId,
            artistUuid = artistUuid,
            artistName = artistName,
            name = name,
            thumbImageUrl = thumbImageUrl,
            giftBoxImageUrl = giftBoxImageUrl,
            isFavorite = isFavorite,
            logProperty = logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeGiftBoxProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("artist_id")
        stringAdapter.toJson(writer, value.artistId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value.thumbImageUrl)
        writer.name("gift_box_image_url")
        stringAdapter.toJson(writer, value.giftBoxImageUrl)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40)
        .append("GeneratedJsonAdapter(").append("HomeGiftBoxProduct").append(')')
        .toString()
}
