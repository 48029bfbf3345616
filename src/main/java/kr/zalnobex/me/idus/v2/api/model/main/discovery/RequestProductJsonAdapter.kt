/*
 * Converts RequestProduct to and from a JSON object holding only uuid and thumbnail_image_url,
 * using one String adapter for both; unknown keys are skipped on read and both names are written
 * on every call to toJson.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestProductJsonAdapter(moshi: Moshi) : JsonAdapter<RequestProduct>() {
    /**
     * Index 0 is uuid and 1 is thumbnail_image_url, matching the two when branches.
     */
    val options = JsonReader.Options.of("uuid", "thumbnail_image_url")

    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "uuid")

    /**
     * 36 = 21 prefix characters + 14 for RequestProduct + 1.
     */
    override fun toString(): kotlin.String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RequestProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestProduct {
        var uuid: kotlin.String? = null
        var thumbnailImageUrl: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                // thumbnail_image_url is read into a local and passed on as imageUrl.
                1 -> thumbnailImageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestProduct(
            uuid = uuid,
            imageUrl = thumbnailImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null uuid or imageUrl is handed to the writer, and Moshi's JsonWriter omits that name
        // and value pair unless serializeNulls is on.
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("thumbnail_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
