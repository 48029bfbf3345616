/*
 * Converts OtherProductResponse to and from a JSON object whose keys are uuid, main_image,
 * product_name and artistname. Both directions use one string adapter that the constructor gets
 * from Moshi once and reuses for all four fields. Reading accepts keys in any order and skips
 * unknown ones. Writing emits all four keys in one fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

@Suppress("unused")
class OtherProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OtherProductResponse>() {
    /**
     * Each key's position in this list is the index selectName returns, so the when branches below
     * must be renumbered if this order changes.
     */
    private val options = JsonReader.Options.of("uuid", "main_image", "product_name", "artistname")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "productUuid")

    override fun fromJson(reader: JsonReader): OtherProductResponse {
        reader.beginObject()
        var productUuid: String? = null
        var mainImg: String? = null
        var productName: String? = null
        var artistName: String? = null
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, and a key never seen leaves its field
            // null.
            when (reader.selectName(options)){
                0 ->  productUuid =  stringAdapter.fromJson(reader)
                1 ->  mainImg =  stringAdapter.fromJson(reader)
                2 ->  productName =  stringAdapter.fromJson(reader)
                3 ->  artistName =  stringAdapter.fromJson(reader)
                -1  -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OtherProductResponse(productUuid,mainImg,productName,artistName)
    }

    override fun toJson(writer: JsonWriter2, value: OtherProductResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("main_image")
        stringAdapter.toJson(writer, value.mainImg)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OtherProductResponse)"
    }
}
