/*
 * Maps RelatedProduct to and from a four-key JSON object: fromJson fills nullable locals by option
 * index and builds the model with named arguments, while toJson writes uuid, thumbnail_image_url,
 * is_favorite and log_property in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelatedProductJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedProduct>() {
    /**
     * Here the image key is thumbnail_image_url, not the thumb_image_url used by Product, so the
     * two adapters cannot share an options list.
     */
    val options = JsonReader.Options.of("uuid", "thumbnail_image_url", "is_favorite", "log_property")

    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "uuid")

    val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * 36 = 21 prefix characters + 14 for RelatedProduct + 1.
     */
    override fun toString(): kotlin.String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RelatedProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): RelatedProduct {
        // The locals are declared in a different order from options; that is harmless because the
        // when branches and the named constructor arguments tie each value to its property.
        var isFavorite: Boolean? = null
        var uuid: kotlin.String? = null
        var thumbnailImageUrl: kotlin.String? = null
        var logProperty: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> thumbnailImageUrl = stringAdapter.fromJson(reader)
                2 -> isFavorite = booleanAdapter.fromJson(reader)
                3 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RelatedProduct(
            isFavorite = isFavorite,
            uuid = uuid,
            imageUrl = thumbnailImageUrl,
            logProperty = logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelatedProduct?) {
        // Writing null throws; nullSafe() wrapping is needed for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("thumbnail_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }
}
