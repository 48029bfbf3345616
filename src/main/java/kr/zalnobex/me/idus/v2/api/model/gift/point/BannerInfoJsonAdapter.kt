/*
 * Converts BannerInfo to and from a JSON object with the keys "image_url" and "app_scheme", using
 * one Moshi string adapter for both. Reading walks the object key by key and fills locals that
 * start as null, and writing emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import kr.zalnobex.me.idus.api.model.gift.point.BannerInfo

class BannerInfoJsonAdapter(
        moshi: Moshi,
) : JsonAdapter<BannerInfo>() {
    /**
     * Positions 0 and 1 in this list are the branch numbers used in fromJson, so reordering the
     * names changes which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "app_scheme")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): BannerInfo {
        var imageUrl: String? = null
        var appScheme: String? = null
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(options)){
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> appScheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, and both the name and its whole value are skipped so
                    // the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its field null.
        return BannerInfo(imageUrl, appScheme)
    }

    override fun toJson(writer: JsonWriter, value_: BannerInfo?) {
        if (value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("BannerInfo").append(')')
        }
    }
}
