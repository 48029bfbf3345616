/*
 * Maps OrderDetailOption to and from JSON objects keyed "sbop_name", "sbop_itemcount" and
 * "sbop_itemlist". Reading fills local variables in any key order and then calls the constructor
 * once. Writing emits the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types

class OrderDetailOptionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailOption>() {


    /**
     * The index of each name here is the branch number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sbop_name", "sbop_itemcount", "sbop_itemlist")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "optionNames")
    /**
     * javaObjectType asks for the boxed Integer adapter, matching the nullable Int? property.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "optionsCount")
    /**
     * A parameterized List type is needed so Moshi resolves an element adapter for
     * ProductOptionInformation instead of treating the list as raw.
     */
    private val listAdapter = moshi.adapter<List<ProductOptionInformation>>(Types.newParameterizedType(List::class.java, ProductOptionInformation::class.java), emptySet(), "optionList")

    /**
     * A missing key leaves its value null. If a key repeats, the last occurrence wins because each
     * read simply overwrites the variable.
     */
    override fun fromJson(reader: JsonReader): OrderDetailOption {
        reader.beginObject()
        var optionNamesValue: String? = null
        var optionsCountValue: Int? = null
        var optionListValue: List<ProductOptionInformation>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionNamesValue = stringAdapter.fromJson(reader)
                1 -> optionsCountValue = intAdapter.fromJson(reader)
                2 -> optionListValue = listAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are consumed without storing anything.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderDetailOption(optionNamesValue, optionsCountValue, optionListValue)
    }

    override fun toJson(writer: l_2, value: OrderDetailOption?) {
        if (value == null) {
            // Null values are refused; callers wanting JSON null must wrap the adapter as the
            // message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sbop_name")
        stringAdapter.toJson(writer, value.optionNames)
        writer.name("sbop_itemcount")
        intAdapter.toJson(writer, value.optionsCount)
        writer.name("sbop_itemlist")
        listAdapter.toJson(writer, value.optionList)
        writer.endObject()
    }

    override fun toString(): String = buildString(26 + OrderDetailOption::class.java.simpleName.length) {
        append("GeneratedJsonAdapter(").append("OrderDetailOption").append(')')
    }
}
