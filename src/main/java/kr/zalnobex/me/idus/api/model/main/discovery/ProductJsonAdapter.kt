/*
 * Reads and writes Product as a JSON object through Moshi's streaming API. fromJson collects the
 * eight known keys into locals, using shared String, Boolean and ThumbNailBadge adapters, and
 * builds the Product once the object closes. toJson writes the same eight keys back in the options
 * order through those same adapters.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import kr.zalnobex.me.idus.v2.api.model.main.discovery.Product

class ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product>() {

    /**
     * Each index here equals a branch number in fromJson, e.g. "thumbnail_badge" is 6, so both
     * must be kept in step when editing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "thumb_image_url",
        "is_favorite",
        "artist_uuid",
        "artist_image",
        "artist_name",
        "thumbnail_badge",
        "log_property"
    )

    /**
     * Shared by all six string properties; the "uuid" name is only a label for the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    private val thumbNailBadgeAdapter: JsonAdapter<ThumbNailBadge> =
        moshi.adapter(ThumbNailBadge::class.java, emptySet(), "thumbNailBadge")

    /**
     * Never returns null. A key absent from the input leaves its property null, and a later
     * duplicate key replaces the earlier value.
     */
    override fun fromJson(reader: JsonReader): Product? {
        reader.beginObject()
        var uuid: String? = null
        var imageUrl: String? = null
        var isFavorite: Boolean? = null
        var artistUuid: String? = null
        var artistImage: String? = null
        var artistName: String? = null
        var thumbNailBadge: ThumbNailBadge? = null
        var logProperty: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> isFavorite = booleanAdapter.fromJson(reader)
                3 -> artistUuid = stringAdapter.fromJson(reader)
                4 -> artistImage = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> thumbNailBadge = thumbNailBadgeAdapter.fromJson(reader)
                7 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: both the name and its value are discarded so parsing continues
                    // with the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments must follow Product's constructor order; all are nullable, so nothing is
        // checked for presence.
        return Product(
            uuid, imageUrl, isFavorite,
            artistUuid, artistImage, artistName, thumbNailBadge, logProperty
        )
    }

    /**
     * Passing null throws; a null Product can only be written through a nullSafe() wrapper.
     */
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

    override fun toString(): String {
        // 29 = 21 for the prefix + 7 for "Product" + 1 for ')'.
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Product")
            append(')')
        }
    }
}
