/*
 * Reads and writes OtherProductResponse as a flat JSON object with four string keys. fromJson
 * walks the object once. It matches each key against options and sends it to one shared string
 * adapter, then builds the response from whatever it found. toJson emits the same four keys in the
 * same order. The options list, the when branches and the toJson names must stay aligned by index.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class OtherProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OtherProductResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "main_image",
        "product_name",
        "artistname"
    )
    /**
     * One nullable String adapter serves all four fields, even though it is named after
     * productUuid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productUuid"
    )

    override fun fromJson(reader: JsonReader): OtherProductResponse {
        var productUuid: String? = null
        var mainImg: String? = null
        var productName: String? = null
        var artistName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed. For -1,
            // both the name and its value are skipped, so extra fields are ignored. A key that
            // appears twice keeps its last value, and a missing key leaves null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> mainImg = stringAdapter.fromJson(reader)
                2 -> productName = stringAdapter.fromJson(reader)
                3 -> artistName = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OtherProductResponse(productUuid, mainImg, productName, artistName)
    }

    override fun toJson(writer: JsonWriter, value_: OtherProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.productUuid)
        writer.name("main_image")
        stringAdapter.toJson(writer, value_.mainImg)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("artistname")
        stringAdapter.toJson(writer, value_.artistName)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(OtherProductResponse)")
    }
}
