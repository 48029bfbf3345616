/*
 * Moshi adapter that reads and writes Banner under the keys id, type, image_url and target.
 * fromJson skips unknown keys and leaves absent ones null, and it stores the numeric type raw so
 * that Banner itself derives bannerType. toJson writes the four keys in order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * The type is declared as Banner?, but fromJson never returns null, and toJson still throws on a
 * null value.
 */
class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "image_url", "target")
    /**
     * The id and type fields share the boxed Int adapter, so both accept null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): Banner? {
        var bannerId: Int? = null
        var bannerTypeIndex: Int? = null
        var imageUrl: String? = null
        var target: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> bannerId = this.intAdapter.fromJson(reader)
                1 -> bannerTypeIndex = this.intAdapter.fromJson(reader)
                2 -> imageUrl = this.stringAdapter.fromJson(reader)
                3 -> target = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        val result: Banner = Banner(bannerId, bannerTypeIndex, imageUrl, target)
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: Banner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)

        writer.name("type")
        // The raw index is written rather than bannerType, so an out-of-range value such as 7
        // round-trips as 7 instead of becoming UNKNOWN's ordinal 0.
        this.intAdapter.toJson(writer, value_.typeIndex)

        writer.name("image_url")
        this.stringAdapter.toJson(writer, value_.imageUrl)

        writer.name("target")
        this.stringAdapter.toJson(writer, value_.target)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(Banner)") }
    }
}
