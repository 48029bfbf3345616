/*
 * Reads and writes HomeDiscountRecommendsResponse as a JSON object whose keys start with total and
 * whose product list sits under "products". fromJson walks the object once and dispatches each
 * known key by its index in options. Each value goes to a nullable adapter for Int, Boolean,
 * String or a list of DiscountedProductResponse, and any other key is skipped. toJson emits the
 * six keys in options order. The list adapter is built for the parameterized List type, so Moshi
 * decodes each element with its DiscountedProductResponse adapter.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeDiscountRecommendsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeDiscountRecommendsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total",
        "is_show_more",
        "title",
        "type",
        "products",
        "log_property")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowMore")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi decodes each list entry as a
     * DiscountedProductResponse.
     */
    private val nullableListOfDiscountedProductResponseAdapter: JsonAdapter<List<DiscountedProductResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DiscountedProductResponse::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): HomeDiscountRecommendsResponse {
        var isShowMore: Boolean? = null
        var total: Int? = null
        var title: String? = null
        var type: String? = null
        var products: List<DiscountedProductResponse>? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"total":3,"foo":1,"products":[]} sets total to 3 and products to an empty
            // list, skips "foo" and leaves the rest null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> total = nullableIntAdapter.fromJson(reader)
                1 -> isShowMore = nullableBooleanAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> products = nullableListOfDiscountedProductResponseAdapter.fromJson(reader)
                5 -> logProperty = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional and follow constructor order, not the options order above:
        // isShowMore comes first and the products list comes last, as items.
        return HomeDiscountRecommendsResponse(isShowMore, total, title, type, logProperty, products)
    }

    /**
     * A null value throws, so wrap this adapter with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value: HomeDiscountRecommendsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("is_show_more")
        nullableBooleanAdapter.toJson(writer, value.isShowMore)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("products")
        nullableListOfDiscountedProductResponseAdapter.toJson(writer, value.items)
        writer.name("log_property")
        nullableStringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeDiscountRecommendsResponse)"
}
