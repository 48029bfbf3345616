/*
 * Maps RelatedProduct to and from JSON, with the image URL carried under "thumbnail_image_url".
 * The options order puts uuid first, while the constructor puts isFavorite first. The final
 * constructor call reorders the parsed locals to bridge the two.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelatedProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedProduct>() {

    /**
     * Indices 0 to 3 match the when branches in fromJson: uuid is 0 and log_property is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "thumbnail_image_url",
        "is_favorite",
        "log_property"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    /**
     * Returns a new RelatedProduct for every object. Absent keys give null properties, and unknown
     * keys are skipped.
     */
    override fun fromJson(reader: JsonReader): RelatedProduct? {
        reader.beginObject()
        var uuid: String? = null
        var imageUrl: String? = null
        var isFavorite: Boolean? = null
        var logProperty: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> isFavorite = booleanAdapter.fromJson(reader)
                3 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // isFavorite comes first because the constructor declares it first; uuid, imageUrl and
        // logProperty are all String?, so swapping any two of them would still compile.
        return RelatedProduct(isFavorite, uuid, imageUrl, logProperty)
    }

    /**
     * Null throws; keys are written in the options order, not the constructor order.
     */
    override fun toJson(writer: JsonWriter, value_: RelatedProduct?) {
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

    override fun toString(): String {
        // 36 = 21 + 14 characters for "RelatedProduct" + 1.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("RelatedProduct")
            append(')')
        }
    }
}
