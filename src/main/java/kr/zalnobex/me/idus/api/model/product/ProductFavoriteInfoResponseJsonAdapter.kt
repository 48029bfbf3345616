/*
 * Converts ProductFavoriteInfoResponse to and from JSON, with one adapter for the UUID string and
 * one for the boxed integer flag. Reading scans the keys once, keeps the last value seen for each
 * known key and skips unknown ones, then passes the values to the constructor; missing keys stay
 * null. Writing emits product_uuid, then is_favorite.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ProductFavoriteInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductFavoriteInfoResponse>() {
    /**
     * Index 0 is product_uuid and 1 is is_favorite, the reverse of the constructor order, so the
     * branches and the constructor call below must each follow their own order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuid", "is_favorite")

    private val productUuidAdapter: JsonAdapter<String?>
    private val isFavoriteIntAdapter: JsonAdapter<Int?>

    init {
        productUuidAdapter = moshi.adapter<String?>(String::class.java, setOf(), "product_uuid")
        isFavoriteIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "isFavoriteInt")
    }

    override fun fromJson(reader: JsonReader): ProductFavoriteInfoResponse? {
        reader.beginObject()

        var productUuid: String? = null
        var isFavoriteInt: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productUuid = productUuidAdapter.fromJson(reader)
                }
                1 -> {
                    isFavoriteInt = isFavoriteIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // The unmatched name has to be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ProductFavoriteInfoResponse(isFavoriteInt, productUuid)
    }

    override fun toJson(writer: JsonWriter2, value_: ProductFavoriteInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_uuid")
        productUuidAdapter.toJson(writer, value_.productUuid)
        writer.name("is_favorite")
        isFavoriteIntAdapter.toJson(writer, value_.isFavoriteInt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductFavoriteInfoResponse)".toString()
}
