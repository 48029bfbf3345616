/*
 * Serialises a CouponBanner to and from a JSON object, mapping mobile_image_url, app_scheme and
 * white_space_hex_value to imageUrl, appScheme and backgroundColor through one String adapter from
 * the supplied Moshi. Reading gathers matched keys into locals and builds the banner only after
 * the object closes, so key order is free and absent keys become null.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponBanner>() {

    /**
     * Each name's position here is its branch number in fromJson's when, so names and branches
     * must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mobile_image_url", "app_scheme",
        "white_space_hex_value"
    )
    private val itemAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "imageUrl"
    )

    override fun toJson(writer: JsonWriter, value: CouponBanner?) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe lets null be
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobile_image_url")
        itemAdapter.toJson(writer, value.imageUrl)
        writer.name("app_scheme")
        itemAdapter.toJson(writer, value.appScheme)
        writer.name("white_space_hex_value")
        itemAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CouponBanner {
        var imageUrl: String? = null
        var appScheme: String? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrl = itemAdapter.fromJson(reader)
                1 -> appScheme = itemAdapter.fromJson(reader)
                2 -> backgroundColor = itemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName gives -1 for any name outside options; skipping both the name and
                    // its whole value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponBanner(
            imageUrl,
            appScheme,
            backgroundColor
        )
    }

    /**
     * Capacity 34 is 21 characters of prefix, 12 for CouponBanner and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CouponBanner").append(')')
    }
}
