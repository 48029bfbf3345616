/*
 * Converts RealTimeDiscoveryProduct to and from a two-key JSON object. The timestamp goes through
 * a String adapter. The product list is delegated to a Moshi list adapter, which in turn handles
 * each RealTimeProductResponse element.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.main.RealTimeProductResponse

class RealTimeDiscoveryProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RealTimeDiscoveryProduct>() {

    /**
     * Index 0 is the timestamp and 1 the list, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "refreshed_at_formatted",
        "products"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastUpdatedDate")

    /**
     * Built from the parameterized type List<RealTimeProductResponse>, so each element is parsed
     * by that type's own adapter.
     */
    private val listOfProductResponseAdapter: JsonAdapter<List<RealTimeProductResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RealTimeProductResponse::class.java), emptySet(), "products")

    /**
     * Always returns a new instance. A missing key leaves its field null, and unknown keys are
     * skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): RealTimeDiscoveryProduct? {
        reader.beginObject()

        var lastUpdatedDate: String? = null
        var products: List<RealTimeProductResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lastUpdatedDate = stringAdapter.fromJson(reader)
                1 -> products = listOfProductResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return RealTimeDiscoveryProduct(lastUpdatedDate, products)
    }

    /**
     * Null throws; otherwise both keys are written in the options order.
     */
    override fun toJson(writer: JsonWriter, value_: RealTimeDiscoveryProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshed_at_formatted")
        stringAdapter.toJson(writer, value_.lastUpdatedDate)
        writer.name("products")
        listOfProductResponseAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 = 21 + 24 characters for "RealTimeDiscoveryProduct" + 1.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("RealTimeDiscoveryProduct")
            append(')')
        }
    }
}
