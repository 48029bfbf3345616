/*
 * Converts ReviewUnit to and from JSON with Moshi. Three nested adapters, built once from the
 * given Moshi, cover the request object, both DecoratedString lists and the product list. fromJson
 * routes each recognised key to one of them and builds the data class after the object ends.
 * toJson emits the four keys in declaration order.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.JsonWriter
import json.Types

@Suppress("UNCHECKED_CAST")
class ReviewUnitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewUnit>() {
    /**
     * Indexes 0 to 3 here are the when branches in fromJson, so this order and those branches must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "request",
        "title",
        "information",
        "products"
    )

    private val requestAdapter: JsonAdapter<ReviewUnitRequest?> = moshi.adapter(
        ReviewUnitRequest::class.java,
        emptySet(),
        "request"
    )

    /**
     * The title and information fields share this adapter because both have the type
     * List<DecoratedString>.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ),
        emptySet(),
        "title"
    )

    /**
     * The parameterized type carries the element class, which a plain List class would lose to
     * erasure.
     */
    private val productListAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductsResponse::class.java
        ),
        emptySet(),
        "products"
    )

    override fun fromJson(reader: JsonReader): ReviewUnit {
        // Absent keys leave these locals null, and a key seen twice keeps its later value.
        var request: ReviewUnitRequest? = null
        var title: List<DecoratedString>? = null
        var information: List<DecoratedString>? = null
        var products: List<ProductsResponse>? = null

        reader.beginObject()

        @Suppress("ConvertTwoComparisonsToRangeCheck")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> request = requestAdapter.fromJson(reader)
                1 -> title = decoratedStringListAdapter.fromJson(reader)
                2 -> information = decoratedStringListAdapter.fromJson(reader)
                3 -> products = productListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the full value, including nested arrays or objects, so
                    // parsing continues at the next key.
                    reader.skipValue()
                }
            }
        }

        // endObject must follow the loop so the reader is positioned after this object for the
        // caller.
        reader.endObject()

        return ReviewUnit(
            request = request,
            title = title,
            information = information,
            products = products
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewUnit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("request")
        requestAdapter.toJson(writer, value.request)

        writer.name("title")
        decoratedStringListAdapter.toJson(writer, value.title)

        writer.name("information")
        decoratedStringListAdapter.toJson(writer, value.information)

        writer.name("products")
        productListAdapter.toJson(writer, value.products)

        writer.endObject()
    }


    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ReviewUnit").append(')')
    }
}
