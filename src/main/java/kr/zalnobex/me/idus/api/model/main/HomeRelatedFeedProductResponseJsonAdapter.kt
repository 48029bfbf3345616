/*
 * Converts HomeRelatedFeedProductResponse to and from JSON with Moshi. The constructor caches a
 * String adapter, a list adapter and a two-entry key table. fromJson reads the object key by key,
 * hands title and products to their adapters and skips anything else. toJson writes the two keys
 * back in a fixed order. The table's order fixes the indices that fromJson branches on.
 */
package kr.zalnobex.me.idus.api.model.main

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class HomeRelatedFeedProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeRelatedFeedProductResponse>() {
    val options: JsonReader.Options
    val nullableStringAdapter: JsonAdapter<String?>
    val nullableListOfRelatedFeedProductAdapter: JsonAdapter<List<RelatedFeedProduct>?>
    override fun fromJson(reader: JsonReader): HomeRelatedFeedProductResponse? {
        reader.beginObject()
        var title: String? = null
        var products: List<RelatedFeedProduct>? = null
        while (reader.hasNext()) {
            // A repeated key keeps its last value, and a key that never appears leaves its local
            // null.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> products = nullableListOfRelatedFeedProductAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Every well-formed object yields a new instance; this method has no path that returns
        // null.
        return HomeRelatedFeedProductResponse(title, products)
    }

    override fun toJson(writer: JsonWriter, value: HomeRelatedFeedProductResponse?) {
        if (value == null) {
            // Throws for a null value instead of emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("products")
        nullableListOfRelatedFeedProductAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument equals the literal's length: 21 + 30 + 1 = 52 characters.
        return GenericCallbackHolder.concatWithCapacity(52, "GeneratedJsonAdapter(HomeRelatedFeedProductResponse)")
    }

    init {
        val options: JsonReader.Options = JsonReader.Options.of("title", "products")
        this.options = options
        val emptySet: Set<Annotation> = emptySet()
        val typeToken: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet, "title")
        nullableStringAdapter = typeToken
        // The parameterized List<RelatedFeedProduct> type lets Moshi decode each array element
        // with the RelatedFeedProduct adapter.
        val typeToken2: JsonAdapter<List<RelatedFeedProduct>?> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RelatedFeedProduct::class.java
            ),
            emptySet, "products"
        )
        nullableListOfRelatedFeedProductAdapter = typeToken2
    }
}
