/*
 * Converts FavoriteResponse to and from JSON with Moshi. The first four keys feed the constructor.
 * Status, type, message and code map to properties inherited from AbstractError, and these are
 * assigned after construction inside apply. Each of those four has a flag that records whether its
 * key appeared. A missing key leaves the inherited value untouched, while a key with null
 * overwrites it. toJson writes all eight keys and reads the inherited ones back from the value.
 */
package kr.zalnobex.me.idus.api.model.myinfo.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class FavoriteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteResponse>() {
    /**
     * Indexes 0 to 3 are constructor fields and 4 to 7 are AbstractError properties; the when in
     * fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quick_filter", "products",
        "pagination", "total", "status", "type", "message", "code")

    private val quickFiltersAdapter: JsonAdapter<List<QuickFilterResponse>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, QuickFilterResponse::class.java), emptySet(), "quickFilters")

    private val productsAdapter: JsonAdapter<List<ProductsResponse>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, ProductsResponse::class.java), emptySet(), "products")

    private val paginationAdapter: JsonAdapter<LegacyPagination> = moshi.adapter(LegacyPagination::class.java,
        emptySet(), "pagination")

    private val totalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "total")

    /**
     * This one String adapter serves status, type, message and code, both when reading and when
     * writing.
     */
    private val strStatusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): FavoriteResponse {
        var quickFilters: List<QuickFilterResponse>? = null
        var products: List<ProductsResponse>? = null
        var pagination: LegacyPagination? = null
        var total: Int? = null
        var strStatus: String? = null
        var type: String? = null
        var strMessage: String? = null
        var strCode: String? = null
        // These flags separate an absent key from a key whose value is null, which a null local
        // alone cannot show.
        var strStatusSet = false
        var typeSet = false
        var messageSet = false
        var strCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> quickFilters = quickFiltersAdapter.fromJson(reader)
                1 -> products = productsAdapter.fromJson(reader)
                2 -> pagination = paginationAdapter.fromJson(reader)
                3 -> total = totalAdapter.fromJson(reader)
                4 -> {
                    strStatus = strStatusAdapter.fromJson(reader)
                    strStatusSet = true
                }
                5 -> {
                    // The JSON key type is stored in errorType, not in a property named type.
                    type = strStatusAdapter.fromJson(reader)
                    typeSet = true
                }
                6 -> {
                    strMessage = strStatusAdapter.fromJson(reader)
                    messageSet = true
                }
                7 -> {
                    strCode = strStatusAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes only the four body fields; the error fields are assigned
        // afterwards on the built instance.
        return FavoriteResponse(quickFilters,
            products,
            pagination,
            total).apply {
            // Example: {"status":null} sets strStatusSet, so strStatus becomes null; {} leaves
            // strStatus at whatever AbstractError gave it.
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            if (typeSet) {
                this.errorType = type
            }
            if (messageSet) {
                this.message = strMessage
            }
            if (strCodeSet) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: FavoriteResponse?) {
        // Throws on null input; wrapping the adapter with nullSafe() allows writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("quick_filter")
        quickFiltersAdapter.toJson(writer, value.quickFilters)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        // The inherited error fields are written under the same keys that fromJson reads, so
        // reading the output back restores them.
        writer.name("status")
        strStatusAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        strStatusAdapter.toJson(writer, value.errorType)
        writer.name("message")
        strStatusAdapter.toJson(writer, value.message)
        writer.name("code")
        strStatusAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(FavoriteResponse)")
}
