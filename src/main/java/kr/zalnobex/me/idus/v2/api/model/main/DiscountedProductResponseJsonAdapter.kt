/*
 * Converts DiscountedProductResponse to and from a flat JSON object with eight snake_case keys.
 * Four Moshi delegates, fetched once in the constructor, cover the field types. One String adapter
 * serves the four text fields, and one Float adapter serves priceSale and saleRate; the other two
 * handle the Boolean and the ThumbNailBadge. fromJson gathers values in locals as keys arrive in
 * any order and builds the object once the JSON object ends. toJson writes the same eight keys in
 * the order that options lists them.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

class DiscountedProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountedProductResponse>() {
    /**
     * Positions 0 to 7 here are the case numbers in fromJson, so adding or reordering a key means
     * changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "thumb_image_url",
        "is_favorite",
        "thumbnail_badge",
        "price_sale",
        "sale_rate",
        "log_property"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isFavorite")
    /**
     * Parsing of the badge is left to whichever adapter Moshi resolves for ThumbNailBadge.
     */
    private val thumbnailBadgeAdapter: JsonAdapter<ThumbNailBadge?> =
        moshi.adapter(ThumbNailBadge::class.java, emptySet(), "thumbnailBadge")
    /**
     * Numbers are read as double and then narrowed, so large or fractional values can lose
     * precision as Float.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "priceSale")

    override fun fromJson(reader: JsonReader): DiscountedProductResponse {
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
            when (reader.selectName(this.options)) {
                0 -> uuid = this.stringAdapter.fromJson(reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                2 -> thumbImageUrl = this.stringAdapter.fromJson(reader)
                // Only true, false or null are accepted here; a quoted "true" makes the Boolean
                // adapter throw.
                3 -> isFavorite = this.booleanAdapter.fromJson(reader)
                4 -> thumbnailBadge = this.thumbnailBadgeAdapter.fromJson(reader)
                5 -> priceSale = this.floatAdapter.fromJson(reader)
                6 -> saleRate = this.floatAdapter.fromJson(reader)
                7 -> logProperty = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input stay null; for example, {"uuid":"a"} gives a response with
        // only uuid set.
        return DiscountedProductResponse(uuid, name, thumbImageUrl, isFavorite, thumbnailBadge, priceSale, saleRate,
                logProperty)
    }

    override fun toJson(writer: JsonWriter, value_: DiscountedProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("thumb_image_url")
        this.stringAdapter.toJson(writer, value_.thumbImageUrl)
        writer.name("is_favorite")
        this.booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("thumbnail_badge")
        this.thumbnailBadgeAdapter.toJson(writer, value_.thumbnailBadge)
        writer.name("price_sale")
        this.floatAdapter.toJson(writer, value_.priceSale)
        writer.name("sale_rate")
        this.floatAdapter.toJson(writer, value_.saleRate)
        writer.name("log_property")
        this.stringAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the length of "GeneratedJsonAdapter(DiscountedProductResponse)": 21 + 25 + 1.
        val stringBuilder = StringBuilder(47)
        stringBuilder.append("GeneratedJsonAdapter(").append("DiscountedProductResponse").append(')')
        return stringBuilder.toString()
    }
}
