/*
 * Reads and writes PriceDetailInfo as a JSON object with calculator and final_price keys. A list
 * adapter for OptionHandlerCalculator and a Double adapter are built once in the constructor and
 * reused on every call. Reading skips keys it does not know and leaves absent fields null. Writing
 * emits both keys, calculator first.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types

@Suppress("unused")
class PriceDetailInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PriceDetailInfo>() {
    private val options = JsonReader.Options.of("calculator", "final_price")

    private val nullableListOfOptionHandlerCalculatorAdapter = moshi.adapter<List<OptionHandlerCalculator>>(
        Types.newParameterizedType(List::class.java, OptionHandlerCalculator::class.java),
        emptySet(),
        "detailPrices"
    )

    /**
     * javaObjectType requests the boxed java.lang.Double instead of primitive double, matching the
     * nullable finalPrice field.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet<Annotation>(), "finalPrice")


    override fun toString(): String {
        return "GeneratedJsonAdapter(PriceDetailInfo)"
    }

    override fun fromJson(reader: JsonReader): PriceDetailInfo {
        reader.beginObject()
        var detailPrices: List<OptionHandlerCalculator>? = null
        var finalPrice: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> detailPrices = nullableListOfOptionHandlerCalculatorAdapter.fromJson(reader)
                1 -> finalPrice = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceDetailInfo(detailPrices, finalPrice)
    }

    override fun toJson(
        writer: JsonWriter2, value: PriceDetailInfo?,
    ) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("calculator")
        // also only runs the adapter for its effect on writer, and the value it returns is
        // discarded.
        value.detailPrices.also { nullableListOfOptionHandlerCalculatorAdapter.toJson(writer, it) }
        writer.name("final_price")
        value.finalPrice.also { nullableDoubleAdapter.toJson(writer, it) }
        writer.endObject()
    }

}
