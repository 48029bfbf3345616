/*
 * Converts ProductFavoriteInfoResponse to and from JSON with a string product_uuid and an integer
 * is_favorite. options lists product_uuid first, so index 0 goes to the uuid and 1 to the flag.
 * The constructor takes the flag first, so edits must keep both orders in step.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class ProductFavoriteInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductFavoriteInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_uuid",
        "is_favorite"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "product_uuid"
    )
    /**
     * javaObjectType asks for the boxed Integer adapter, so JSON null yields a null isFavoriteInt
     * instead of failing as a primitive int would.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "isFavoriteInt"
    )

    override fun fromJson(reader: JsonReader): ProductFavoriteInfoResponse {
        var isFavoriteInt: Int? = null
        var productUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productUuid = stringAdapter.fromJson(reader)
                1 -> isFavoriteInt = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"is_favorite":1,"product_uuid":"a"} this passes (1, "a"), and the response's
        // isFavorite becomes true; any other number or null gives false.
        return ProductFavoriteInfoResponse(isFavoriteInt, productUuid)
    }

    override fun toJson(writer: JsonWriter, value_: ProductFavoriteInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value_.product_uuid)
        writer.name("is_favorite")
        integerAdapter.toJson(writer, value_.isFavoriteInt)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(ProductFavoriteInfoResponse)")
    }
}
