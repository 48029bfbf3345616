/*
 * Converts DrataRex to and from JSON with Moshi. fromJson walks the object's keys once, matches
 * each against options by index, hands each value to a nested adapter and builds the data class at
 * the end. toJson writes the same four keys back in a fixed order. The nested adapters are created
 * once, when this adapter is constructed from the given Moshi, and are reused on every call.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.JsonWriter
import json.Types

@Suppress("UNCHECKED_CAST")
class DrataRexJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrataRex>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must be renumbered if this list is reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "landing_scheme",
        "items"
    )

    /**
     * One adapter is shared by the id, title and landing_scheme fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val productListAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductsResponse::class.java
        ),
        emptySet(),
        "products"
    )

    override fun fromJson(reader: JsonReader): DrataRex {
        // A key absent from the input leaves its local null, so a missing field yields a null
        // property rather than an error. A repeated key overwrites the earlier value.
        var id: String? = null
        var title: String? = null
        var landing_scheme: String? = null
        var products: List<ProductsResponse>? = null

        reader.beginObject()

        @Suppress("ConvertTwoComparisonsToRangeCheck")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> landing_scheme = stringAdapter.fromJson(reader)
                3 -> products = productListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The landing_scheme value is stored in the scheme property, and toJson writes it back
        // under landing_scheme.
        return DrataRex(
            id = id,
            title = title,
            scheme = landing_scheme,
            products = products
        )
    }

    override fun toJson(writer: JsonWriter, value: DrataRex?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("landing_scheme")
        stringAdapter.toJson(writer, value.scheme)

        writer.name("items")
        productListAdapter.toJson(writer, value.products)

        writer.endObject()
    }


    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DrataRex").append(')')
    }
}
