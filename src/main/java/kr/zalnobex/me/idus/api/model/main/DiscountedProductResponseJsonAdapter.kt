/*
 * Converts DiscountedProductResponse to and from JSON. fromJson matches each key against a fixed
 * name table, decodes its value with one of four per-type adapters and builds the object once the
 * JSON object closes. toJson writes all eight keys in that same order. The adapters are resolved
 * from Moshi once, at construction, and one adapter serves every field of its type. Passing null
 * to toJson throws, so wrap the adapter with nullSafe() to write nulls.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

class DiscountedProductResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscountedProductResponse>() {
    /**
     * selectName returns a name's index in this table, and the when branches in fromJson depend on
     * that index. Reordering or inserting a name without updating those branches sends values to
     * the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "name",
        "thumb_image_url",
        "is_favorite",
        "thumbnail_badge",
        "price_sale",
        "sale_rate",
        "log_property")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * javaObjectType selects the boxed Boolean type, so the decoded result fits the nullable
     * Boolean? field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")

    private val nullableThumbNailBadgeAdapter: JsonAdapter<ThumbNailBadge?> =
        moshi.adapter(ThumbNailBadge::class.java, emptySet(), "thumbnailBadge")

    /**
     * Shared by price_sale and sale_rate, which are both decoded as a boxed Float.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "priceSale")

    override fun fromJson(reader: JsonReader): DiscountedProductResponse {
        // Every field starts null, so a key missing from the JSON leaves that constructor argument
        // null. A key that appears twice keeps its last value.
        var uuid: String? = null
        var name: String? = null
        var thumbImageUrl: String? = null
        var isFavorite: Boolean? = null
        var thumbnailBadge: ThumbNailBadge? = null
        var priceSale: Float? = null
        var saleRate: Float? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> thumbImageUrl = nullableStringAdapter.fromJson(reader)
                3 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
                4 -> thumbnailBadge = nullableThumbNailBadgeAdapter.fromJson(reader)
                5 -> priceSale = nullableFloatAdapter.fromJson(reader)
                6 -> saleRate = nullableFloatAdapter.fromJson(reader)
                7 -> logProperty = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"uuid":"a1","sale_rate":10,"x":1} gives uuid "a1" and saleRate 10.0, skips "x"
        // and leaves every other property null.
        return DiscountedProductResponse(uuid,
            name,
            thumbImageUrl,
            isFavorite,
            thumbnailBadge,
            priceSale,
            saleRate,
            logProperty)
    }

    override fun toJson(writer: JsonWriter, value: DiscountedProductResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("thumb_image_url")
        nullableStringAdapter.toJson(writer, value.thumbImageUrl)
        writer.name("is_favorite")
        nullableBooleanAdapter.toJson(writer, value.isFavorite)
        writer.name("thumbnail_badge")
        nullableThumbNailBadgeAdapter.toJson(writer, value.thumbnailBadge)
        writer.name("price_sale")
        nullableFloatAdapter.toJson(writer, value.priceSale)
        writer.name("sale_rate")
        nullableFloatAdapter.toJson(writer, value.saleRate)
        writer.name("log_property")
        nullableStringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountedProductResponse)"
}
