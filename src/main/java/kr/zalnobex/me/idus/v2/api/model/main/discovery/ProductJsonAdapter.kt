/*
 * Converts a product between a JSON object with eight snake_case keys and the Product model.
 * fromJson matches each key against options by position, collects the values into nullable locals
 * and builds one Product at the end. toJson writes the same keys back in the same order, so a read
 * followed by a write keeps the key names even where the property name differs (thumb_image_url
 * becomes imageUrl). The delegate adapters are fetched once from the Moshi instance at
 * construction and reused on every call.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order; inserting a key shifts every later index.
     */
    val options = JsonReader.Options.of(
        "uuid", "thumb_image_url", "is_favorite", "artist_uuid", "artist_image", "artist_name",
        "thumbnail_badge", "log_property")

    /**
     * One String adapter serves all six string properties; the label passed names only the first
     * of them.
     */
    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "uuid")

    val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    val thumbNailBadgeAdapter = moshi.adapter<ThumbNailBadge?>(ThumbNailBadge::class.java, emptySet(),
        "thumbNailBadge")

    /**
     * The capacity 29 is the exact label length: 21 characters for the prefix, 7 for Product and 1
     * for the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }

    override fun fromJson(reader: JsonReader): Product {
        var uuid: kotlin.String? = null
        var thumbImageUrl: kotlin.String? = null
        var isFavorite: Boolean? = null
        var artistUuid: kotlin.String? = null
        var artistImage: kotlin.String? = null
        var artistName: kotlin.String? = null
        var thumbNailBadge: ThumbNailBadge? = null
        var logProperty: kotlin.String? = null
        reader.beginObject()
        // A key that is absent leaves its local null, and a key that appears twice keeps the value
        // read last.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> thumbImageUrl = stringAdapter.fromJson(reader)
                2 -> isFavorite = booleanAdapter.fromJson(reader)
                3 -> artistUuid = stringAdapter.fromJson(reader)
                4 -> artistImage = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> thumbNailBadge = thumbNailBadgeAdapter.fromJson(reader)
                7 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, nested or not, keeps the reader
                    // positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Product(
            uuid = uuid,
            imageUrl = thumbImageUrl,
            isFavorite = isFavorite,
            artistUuid = artistUuid,
            artistImage = artistImage,
            artistName = artistName,
            thumbNailBadge = thumbNailBadge,
            logProperty = logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("thumb_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("artist_image")
        stringAdapter.toJson(writer, value_.artistImage)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("thumbnail_badge")
        thumbNailBadgeAdapter.toJson(writer, value_.thumbNailBadge)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }
}
