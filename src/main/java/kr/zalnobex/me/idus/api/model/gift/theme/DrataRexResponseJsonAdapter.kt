/*
 * Converts DrataRexResponse to and from JSON with Moshi by hand. fromJson walks the object once,
 * sends each key through the options table to a delegate adapter held in a field, and builds the
 * response from whatever was read. toJson writes all eight keys in a fixed order through the same
 * delegates. The delegates are resolved once from the Moshi instance when the adapter is
 * constructed, so one adapter instance serves every call.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * JSON Adapter implementations of [DrataRexResponse] by [Moshi]
 */
class DrataRexResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DrataRexResponse>() {
    /**
     * The position of each name here is its case number in fromJson's when. Reordering this list
     * without changing those cases would put values into the wrong fields; for example, swapping
     * "id" and "title" would store the title in id.
     */
    val options = JsonReader.Options.of(
        "id",
        "title",
        "gift_occasion",
        "price_range_filters",
        "products",
        "gift_home_banner",
        "pagination_cursor",
        "total"
    )

    /**
     * One String delegate serves both id and title.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    val calleRelAdapter: JsonAdapter<DrataRexOccasion> = moshi.adapter(
        DrataRexOccasion::class.java,
        emptySet(), "calleRel"
    )
    val priceFilterListAdapter: JsonAdapter<List<DrataRexPriceFilter>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, DrataRexPriceFilter::class.java
        ), emptySet(), "priceFilter"
    )
    val productListAdapter: JsonAdapter<List<ProductsResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, ProductsResponse::class.java
        ), emptySet(), "products"
    )
    val bannerAdapter: JsonAdapter<DrataRexBanner> = moshi.adapter(
        DrataRexBanner::class.java,
        emptySet(), "banner"
    )
    val paginationCursorAdapter: JsonAdapter<PaginationCursor> = moshi.adapter(
        PaginationCursor::class.java,
        emptySet(), "paginationCursor"
    )
    /**
     * javaObjectType asks Moshi for the boxed Long adapter, which lets a JSON null decode to null
     * instead of failing as a primitive long.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "total")

    override fun fromJson(reader: JsonReader): DrataRexResponse {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var occasion: DrataRexOccasion? = null
        var filter: List<DrataRexPriceFilter>? = null
        var products: List<ProductsResponse>? = null
        var banner: DrataRexBanner? = null
        var paginationCursor: PaginationCursor? = null
        var total: Long? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> occasion = calleRelAdapter.fromJson(reader)
                3 -> filter = priceFilterListAdapter.fromJson(reader)
                4 -> products = productListAdapter.fromJson(reader)
                5 -> banner = bannerAdapter.fromJson(reader)
                6 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
                7 -> total = longAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Nothing is checked as required. Any absent key leaves its property null; for example,
        // {"id":"7"} yields a response with only id set.
        return DrataRexResponse(
            id,
            title,
            occasion,
            filter,
            products,
            banner,
            paginationCursor,
            total
        )
    }

    override fun toJson(writer: JsonWriter, value: DrataRexResponse?) {
        // A null response is rejected here. Callers that need to write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every key is written in this fixed order whether or not its property is null. How a null
        // is emitted is left to each delegate adapter and the writer.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("gift_occasion")
        calleRelAdapter.toJson(writer, value.calleRel)
        writer.name("price_range_filters")
        priceFilterListAdapter.toJson(writer, value.priceFilter)
        writer.name("products")
        productListAdapter.toJson(writer, value.products)
        writer.name("gift_home_banner")
        bannerAdapter.toJson(writer, value.banner)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value.paginationCursor)
        writer.name("total")
        longAdapter.toJson(writer, value.total)

        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "DrataRexResponse" + ")")
    }
}
