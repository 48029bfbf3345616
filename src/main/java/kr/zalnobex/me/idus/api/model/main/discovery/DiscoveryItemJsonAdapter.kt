/*
 * Converts between a JSON object and DiscoveryItem. fromJson fills the raw type string and the
 * three payloads, each through its own delegate from Moshi, then builds the item, whose
 * constructor derives the enum type. toJson writes the raw _type string back under the type key. A
 * string that mapped to UNKNOWN therefore round-trips unchanged, and the derived enum itself is
 * never written.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class DiscoveryItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscoveryItem>() {
    private val options = JsonReader.Options.of(
        "type",
        "product",
        "showroom",
        "category_shop",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "_type",
    )

    private val productAdapter = moshi.adapter<Product?>(
        Product::class.java,
        emptySet(),
        "product",
    )

    private val showroomAdapter = moshi.adapter<Showroom?>(
        Showroom::class.java,
        emptySet(),
        "showroom",
    )

    private val categoryShopAdapter = moshi.adapter<CategoryShop?>(
        CategoryShop::class.java,
        emptySet(),
        "categoryShop",
    )

    override fun fromJson(reader: JsonReader): DiscoveryItem {
        var _type: String? = null
        var product: Product? = null
        var showroom: Showroom? = null
        var categoryShop: CategoryShop? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A payload key absent from the input leaves that payload null; for example,
            // {"type":"X","showroom":{}} gives null for product and categoryShop.
            when (reader.selectName(options)) {
                0 -> _type = stringAdapter.fromJson(reader)
                1 -> product = productAdapter.fromJson(reader)
                2 -> showroom = showroomAdapter.fromJson(reader)
                3 -> categoryShop = categoryShopAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscoveryItem(_type, product, showroom, categoryShop)
    }

    override fun toJson(writer: JsonWriter2, value_: DiscoveryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_._type)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("showroom")
        showroomAdapter.toJson(writer, value_.showroom)
        writer.name("category_shop")
        categoryShopAdapter.toJson(writer, value_.categoryShop)
        writer.endObject()
    }

    /**
     * 35 is exactly the length of the result: 21 for the prefix, 13 for DiscoveryItem and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DiscoveryItem").append(')')
    }
}
