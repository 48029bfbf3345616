/*
 * Converts between a JSON object with "banner" and "item" keys and a BundleDiscountResponse. Each
 * value is handed to an adapter that the supplied Moshi builds for that field's type. Reading
 * walks the object's keys, fills local variables and builds the response once the object closes.
 * Writing emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.search.SearchResult

class BundleDiscountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BundleDiscountResponse>() {
    /**
     * The order of keys here sets the indexes that selectName returns: 0 is "banner" and 1 is
     * "item".
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("banner",
                    "item")

    val bannerAdapter: JsonAdapter<BundleDiscountBanner?> =
            moshi.adapter(BundleDiscountBanner::class.java, emptySet(), "banner")

    val itemAdapter: JsonAdapter<SearchResult?> = moshi.adapter(SearchResult::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): BundleDiscountResponse {
        reader.beginObject()

        var banner: BundleDiscountBanner? = null
        var item: SearchResult? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value, and a missing key leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> banner = bannerAdapter.fromJson(reader)
                1 -> item = itemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BundleDiscountResponse(
                banner = banner,
                item = item
        )
    }

    override fun toJson(writer: JsonWriter2, value_: BundleDiscountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner")
        bannerAdapter.toJson(writer, value_.banner)
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(44).append("GeneratedJsonAdapter(").append("BundleDiscountResponse").append(')').toString()
}
