/*
 * Converts JSON to and from ProductListResponse for Moshi. Besides the three constructor fields,
 * it reads and writes four error fields: code, errorType, message and status. These are set on the
 * built object afterwards rather than passed to the constructor. fromJson records whether each
 * error key appeared, so only keys present in the JSON overwrite those properties. toJson writes
 * all seven keys.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ProductListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListResponse>() {
    /**
     * Positions give the when branch numbers: 0 to 2 are the constructor fields, and 3 to 6 are
     * the error fields assigned after construction.
     */
    val options: JsonReader.Options = JsonReader.Options.of("quick_filter", "products", "pagination", "code", "errorType", "message", "status")

    val listOfQuickFilterResponseAdapter: JsonAdapter<List<QuickFilterResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java), emptySet(), "quickFilters")

    val listOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

    val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    /**
     * Shared by "code" and "status"; nullableStringAdapter below is shared by "errorType" and
     * "message".
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.javaObjectType, emptySet(), "code")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorType")

    /**
     * The capacity of 41 fits the result exactly, since "ProductListResponse" is also 19
     * characters long.
     */
    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ProductListResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProductListResponse {
        reader.beginObject()

        var quickFilters: List<QuickFilterResponse>? = null
        var products: List<ProductsResponse>? = null
        var pagination: Pagination? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // These flags separate a missing key from one present with JSON null. For {"code": null},
        // codeSet becomes true and code is assigned null. For {}, the property keeps whatever
        // value the object already had after construction.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> quickFilters = listOfQuickFilterResponseAdapter.fromJson(reader)
                1 -> products = listOfProductsResponseAdapter.fromJson(reader)
                2 -> pagination = paginationAdapter.fromJson(reader)
                3 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    codeSet = true
                }
                4 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()

        // The assignments inside apply run after the constructor returns, on the same instance
        // that fromJson returns.
        return ProductListResponse(
            quickFilters = quickFilters,
            products = products,
            pagination = pagination
        ).apply {
            if (codeSet) {
                this.code = code
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    /**
     * Unlike fromJson, writes the error fields unconditionally. A property never read from JSON is
     * still emitted with its current value.
     */
    override fun toJson(writer: JsonWriter, value: ProductListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quick_filter")
        listOfQuickFilterResponseAdapter.toJson(writer, value.quickFilters)
        writer.name("products")
        listOfProductsResponseAdapter.toJson(writer, value.products)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
