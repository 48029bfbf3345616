/*
 * Converts between a survey product group and a JSON object keyed id, label, query and products.
 * fromJson fills locals in whatever order the keys arrive, skipping unknown ones, then builds the
 * group once the object closes. The products list is decoded through a Moshi adapter for a list of
 * SurveyProductItem, which in turn handles each element. toJson writes id first and products last,
 * matching the options order.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

class SurveyProductJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyProduct>() {
    /**
     * selectName returns these positions, 0 for id through 3 for products, and fromJson's branches
     * rely on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "query", "products")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    /**
     * This adapter also decodes and encodes query, since both label and query are nullable
     * strings.
     */
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")

    /**
     * The parameterized List type lets Moshi supply an adapter that applies the SurveyProductItem
     * adapter to each array element.
     */
    private val productsAdapter: JsonAdapter<List<SurveyProductItem>?> = moshi.adapter<List<SurveyProductItem>?>(
        Types.newParameterizedType(MutableList::class.java, SurveyProductItem::class.java),
        emptySet(),
        "products")

    override fun fromJson(reader: JsonReader): SurveyProduct {
        reader.beginObject()
        var label: String? = null
        var query: String? = null
        var id: Int? = null
        var products: List<SurveyProductItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.idAdapter.fromJson(reader)
                1 -> label = this.labelAdapter.fromJson(reader)
                2 -> query = this.labelAdapter.fromJson(reader)
                3 -> products = this.productsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes label, query, id, products, which differs from the wire order, so
        // arguments are placed by name here and not by read order.
        return SurveyProduct(label, query, id, products)
    }

    override fun toJson(writer: JsonWriter, value_: SurveyProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("label")
        this.labelAdapter.toJson(writer, value_.label)
        writer.name("query")
        this.labelAdapter.toJson(writer, value_.query)
        writer.name("products")
        this.productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(SurveyProduct)").toString()
    }
}
