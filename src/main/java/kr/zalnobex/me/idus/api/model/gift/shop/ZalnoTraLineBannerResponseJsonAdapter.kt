/*
 * Maps ZalnoTraLineBannerResponse to and from a two-key JSON object using one shared String
 * adapter. fromJson skips unknown keys and leaves missing ones null, while toJson always writes
 * both keys.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter

class ZalnoTraLineBannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraLineBannerResponse>() {
    private val options: Options = Options.of(
        "app_banner_image",
        "scheme_url",
    )

    /**
     * A single String adapter is used for both the image and the scheme fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): ZalnoTraLineBannerResponse {
        var appBannerImage: String? = null
        var schemeUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 fills appBannerImage and index 1 fills schemeUrl, following the options
            // order above.
            when (reader.selectName(options)) {
                0 -> appBannerImage = stringAdapter.fromJson(reader)
                1 -> schemeUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalnoTraLineBannerResponse(
            imageUrl = appBannerImage,
            scheme = schemeUrl,
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; wrap the adapter in nullSafe() for
     * nullable use.
     */
    override fun toJson(writer: JsonWriter, value_: ZalnoTraLineBannerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_banner_image")
        stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("scheme_url")
        stringAdapter.toJson(writer, value_.scheme)

        writer.endObject()
    }

    override fun toString(): String {
        // 48 = 21 characters of prefix + 26 of the class name + 1 closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ZalnoTraLineBannerResponse").append(')')
        }
    }
}
