/*
 * Converts the three-key recommended-products object to FavoriteRecommendProductsResponse and back
 * with Moshi. One nested adapter per property is resolved at construction. fromJson fills
 * whichever keys appear and ignores the others, and toJson writes items, pagination and
 * log_property in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

internal class FavoriteRecommendProductsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FavoriteRecommendProductsResponse>() {
    /**
     * The order items=0, pagination=1, log_property=2 must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "pagination", "log_property")

    private val itemsAdapter: JsonAdapter<List<ProductsResponse>> =
            moshi.adapter<List<ProductsResponse>>(Types.newParameterizedType(List::class.java,
            ProductsResponse::class.java), emptySet(), "items")

    private val paginationAdapter: JsonAdapter<Pagination> = moshi.adapter<Pagination>(Pagination::class.java,
            emptySet(), "pagination")

    private val logPropertyAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "logProperty")

    override fun fromJson(reader: JsonReader): FavoriteRecommendProductsResponse? {
        var items: List<ProductsResponse>? = null
        var pagination: Pagination? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key such as "extra" returns -1, and both its name and value are
            // consumed so hasNext moves on to the next key.
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> pagination = paginationAdapter.fromJson(reader)
                2 -> logProperty = logPropertyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their constructor argument null, and a duplicated key contributes its
        // last value.
        return FavoriteRecommendProductsResponse(items, pagination, logProperty)
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteRecommendProductsResponse?) {
        // Rejects a null response before beginObject, so nothing is written for it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("log_property")
        logPropertyAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }

    override fun toString(): String {
        // 55 equals 21 for the prefix, 33 for the class name and 1 for the closing parenthesis.
        return buildString(55) {
            append("GeneratedJsonAdapter(")
            append("FavoriteRecommendProductsResponse")
            append(')')
        }
    }
}
