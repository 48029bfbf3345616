/*
 * Reads and writes SearchResultResponse. fromJson matches type, query and product against options,
 * decoding both strings with one adapter and product with ProductsResponse's adapter. It then
 * builds the model, whose constructor derives searchDataType. toJson writes only those same three
 * keys.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import moshi.JsonWriter

class SearchResultResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultResponse>() {
    val options: Options = Options.of("type",
            "query",
            "product")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strType")
    val productsResponseAdapter: JsonAdapter<ProductsResponse?> =
            moshi.adapter(ProductsResponse::class.java, emptySet(), "product")
    /**
     * Keys missing from the JSON stay null, unknown keys are skipped together with their values,
     * and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SearchResultResponse {
        var strType: String? = null
        var query: String? = null
        var product: ProductsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    strType = stringAdapter.fromJson(reader)
                }

                1 -> {
                    query = stringAdapter.fromJson(reader)
                }

                2 -> {
                    product = productsResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchResultResponse(
                strType = strType,
                query = query,
                product = product
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; wrap the adapter with nullSafe() for
     * that. searchDataType is not written, because it is rebuilt from type when the JSON is read.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.strType)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("product")
        productsResponseAdapter.toJson(writer, value_.product)
        writer.endObject()
    }

    /**
     * The capacity of 42 is a 21-character prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("SearchResultResponse")
        append(')')
    }
}
