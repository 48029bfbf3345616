/*
 * Converts BannerInfo to and from a JSON object with Moshi, where both image_url and app_scheme
 * are optional. fromJson keeps the last value seen for each key and skips unknown keys. Fields
 * stay null when their keys are absent, so {} gives BannerInfo(null, null). toJson writes both
 * keys in options order.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class BannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("image_url", "app_scheme")

    /**
     * Both keys reuse this adapter, and whatever it returns, null included, is stored with no
     * check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): BannerInfo {
        var imageUrl: String? = null
        var scheme: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerInfo(
            imageUrl = imageUrl,
            scheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter2, value: BannerInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerInfo)"
}
