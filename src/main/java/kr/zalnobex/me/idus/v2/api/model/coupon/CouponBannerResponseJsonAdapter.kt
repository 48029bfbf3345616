/*
 * Serialises CouponBannerResponse as a JSON object with the single key coupon_gift_guide, handing
 * the nested object to a CouponBanner adapter looked up once from the supplied Moshi. When
 * reading, unknown keys are skipped and an absent key leaves the banner null.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponBannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponBannerResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("coupon_gift_guide")
    /**
     * The nested banner adapter is resolved at construction, so every read and write reuses it.
     */
    private val itemAdapter: JsonAdapter<CouponBanner?> = moshi.adapter(
        CouponBanner::class.java,
        emptySet(), "banner"
    )

    override fun toJson(writer: JsonWriter, value_: CouponBannerResponse?) {
        // A null response is refused here; wrap with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coupon_gift_guide")
        itemAdapter.toJson(writer, value_.banner)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CouponBannerResponse {
        var banner: CouponBanner? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> banner = itemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value consumes an unknown key's whole nested structure, not
                    // just one token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponBannerResponse(
            banner
        )
    }

    /**
     * Capacity 42 is 21 characters of prefix, 20 for CouponBannerResponse and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CouponBannerResponse")
            .append(')')
    }
}
