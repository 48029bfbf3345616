/*
 * Converts between JSON objects and Banner, mapping app_image to bannerImage, app_scheme to
 * appScheme and bg_color to bgColor. fromJson stores each recognised value in a local chosen by
 * its Options index and builds the Banner after endObject. toJson emits the three keys in that
 * same order.
 */
package kr.zalnobex.me.idus.api.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter

class BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Banner>() {
    /**
     * The position of each key is the number matched in fromJson: 0 for app_image, 1 for
     * app_scheme, 2 for bg_color.
     */
    private val options: Options =
        Options.of("app_image", "app_scheme", "bg_color")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "bannerImage"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Banner)"
    }

    /**
     * Unknown keys are skipped and a repeated key keeps its last value, so {} produces a Banner
     * whose three fields are all null.
     */
    override fun fromJson(reader: JsonReader): Banner? {
        var tmpBannerImage: String? = null
        var tmpAppScheme: String? = null
        var tmpBgColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tmpBannerImage = stringAdapter.fromJson(reader)
                1 -> tmpAppScheme = stringAdapter.fromJson(reader)
                2 -> tmpBgColor = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Banner(
            bannerImage = tmpBannerImage,
            appScheme = tmpAppScheme,
            bgColor = tmpBgColor
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Banner?
    ) {
        // Writing a null Banner throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("app_image")
        stringAdapter.toJson(writer, value_.bannerImage)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value_.appScheme)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.endObject()
    }
}
