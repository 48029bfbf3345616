/*
 * Maps OrderDetailProductInfo to and from JSON objects with the six "pi_" keys. fromJson collects
 * values in any key order into locals, then passes them positionally to the constructor. toJson
 * writes every key in a fixed order. One string adapter serves all five text fields and a boxed
 * Int adapter serves the count.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class OrderDetailProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailProductInfo>() {


    private val options: JsonReader.Options = JsonReader.Options.of("pi_name", "pi_price", "pi_description", "pi_salestate", "pi_saleprice", "pi_itemcount")

    /**
     * The "productName" argument is only a label; this same adapter reads and writes all five
     * string fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productName")
    /**
     * The boxed Int type lets "pi_itemcount" hold null, matching Int?.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "itemCount")

    /**
     * Keys may arrive in any order. Absent keys stay null, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): OrderDetailProductInfo {
        reader.beginObject()
        var productNameValue: String? = null
        var productPriceValue: String? = null
        var productDescriptionValue: String? = null
        var saleStateValue: String? = null
        var salePriceValue: String? = null
        var itemCountValue: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productNameValue = stringAdapter.fromJson(reader)
                1 -> productPriceValue = stringAdapter.fromJson(reader)
                2 -> productDescriptionValue = stringAdapter.fromJson(reader)
                // "pi_salestate" is read as a string and ends up in the isSaleString property.
                3 -> saleStateValue = stringAdapter.fromJson(reader)
                4 -> salePriceValue = stringAdapter.fromJson(reader)
                5 -> itemCountValue = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, value and all, so extra server fields do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so this order must match the constructor: name, price,
        // description, sale state, sale price, count.
        return OrderDetailProductInfo(productNameValue, productPriceValue, productDescriptionValue, saleStateValue, salePriceValue, itemCountValue)
    }

    /**
     * The key order written here is fixed and independent of the order in which the keys were
     * read.
     */
    override fun toJson(writer: l_2, value: OrderDetailProductInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pi_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("pi_price")
        stringAdapter.toJson(writer, value.productPrice)
        writer.name("pi_description")
        stringAdapter.toJson(writer, value.productDesc)
        writer.name("pi_salestate")
        stringAdapter.toJson(writer, value.isSaleString)
        writer.name("pi_saleprice")
        stringAdapter.toJson(writer, value.saleProductPrice)
        writer.name("pi_itemcount")
        intAdapter.toJson(writer, value.itemCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(26 + OrderDetailProductInfo::class.java.simpleName.length) {
        append("GeneratedJsonAdapter(").append("OrderDetailProductInfo").append(')')
    }


}
