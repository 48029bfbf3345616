/*
 * Reads and writes HomeGiftRecommendResponse as a six-key JSON object, with one adapter per
 * distinct value type, obtained from the Moshi instance when the adapter is built. fromJson walks
 * the keys once, stores each recognised value in a local and skips the rest, then builds the
 * response after endObject, so keys missing from the input stay null. toJson writes the same six
 * keys in table order, including items for the occasions list.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.JsonWriter
import un.Types

class HomeGiftRecommendResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeGiftRecommendResponse>() {
    /**
     * selectName maps items to 1 and scheme to 5; the branch numbers in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unit_header", "items",
        "products", "theme_id", "filter", "scheme")

    private val unitHeaderAdapter: JsonAdapter<UnitHeader?> =
        moshi.adapter(UnitHeader::class.java, emptySet(), "unitHeader")

    /**
     * Each list element is parsed by the HomeCalleRel adapter resolved through Moshi.
     */
    private val occasionsAdapter: JsonAdapter<List<HomeCalleRel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeCalleRel::class.java),
        emptySet(), "occasions")

    /**
     * Handles the products array as a unit; its elements use whatever adapter moshi supplies for
     * ProductsResponse.
     */
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(), "products")

    /**
     * Long::class.javaObjectType asks for the boxed Long adapter, matching the nullable themeId
     * property.
     */
    private val themeIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "themeId")

    /**
     * Also reads and writes the scheme key, the only other String value.
     */
    private val filterAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "filter")

    override fun fromJson(reader: JsonReader): HomeGiftRecommendResponse {
        reader.beginObject()

        var unitHeader: UnitHeader? = null
        var occasions: List<HomeCalleRel>? = null
        var products: List<ProductsResponse>? = null
        var themeId: Long? = null
        var filter: String? = null
        var scheme: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unitHeader = unitHeaderAdapter.fromJson(reader)
                1 -> occasions = occasionsAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                // For {"theme_id":12,"filter":"new"} this yields themeId 12 and filter "new", with
                // unitHeader, occasions, products and scheme left null.
                3 -> themeId = themeIdAdapter.fromJson(reader)
                4 -> filter = filterAdapter.fromJson(reader)
                5 -> scheme = filterAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeGiftRecommendResponse(
            unitHeader = unitHeader,
            occasions = occasions,
            products = products,
            themeId = themeId,
            filter = filter,
            scheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeGiftRecommendResponse?) {
        // A null response is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit_header")
        unitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("items")
        occasionsAdapter.toJson(writer, value.occasions)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("theme_id")
        themeIdAdapter.toJson(writer, value.themeId)
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)
        writer.name("scheme")
        filterAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(47)
        .append("GeneratedJsonAdapter(").append("HomeGiftRecommendResponse").append(')').toString()
}
