/*
 * Converts SupportInfo to and from a JSON object with supportTotalAmount, supportOrderNumber and
 * howtosupport keys. fromJson matches each key against the options table and reads its value with
 * the Float, String or Int adapter obtained once from Moshi. It builds SupportInfo after the loop.
 * toJson emits the same three keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class SupportInfoJsonAdapter(moshi : Moshi) : JsonAdapter<SupportInfo>(){

    private val options = JsonReader.Options.of("supportTotalAmount", "supportOrderNumber", "howtosupport")

    /**
     * The total is stored as a Float, which holds about seven significant digits, so an amount
     * such as 16777217 comes back as 16777216.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "supportTotalAmount")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "supportOrderNumber")
    /**
     * The JSON key is spelled howtosupport while the property is howToSupport; only the options
     * list and toJson use the JSON spelling.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "howToSupport")

    override fun fromJson(reader: JsonReader) : SupportInfo {
        reader.beginObject()

        var supportTotalAmount : Float? = null
        var supportOrderNumber : String? = null
        var howToSupport : Int? = null

        // Unknown keys are skipped with their values, and a repeated key keeps its last value. Any
        // key absent from the input leaves its field null.
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> supportTotalAmount = floatAdapter.fromJson(reader)
                1 -> supportOrderNumber = stringAdapter.fromJson(reader)
                2 -> howToSupport = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue() }
            }
        }

        reader.endObject()

        return SupportInfo(supportTotalAmount, supportOrderNumber, howToSupport)
    }

    override fun toJson(writer: JsonWriter2, value: SupportInfo?) {
        // Writing null throws rather than producing JSON null, so callers holding a nullable
        // SupportInfo need nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supportTotalAmount")
        floatAdapter.toJson(writer,value.supportTotalAmount)
        writer.name("supportOrderNumber")
        stringAdapter.toJson(writer,value.supportOrderNumber)
        writer.name("howtosupport")
        integerAdapter.toJson(writer,value.howToSupport)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SupportInfo)"
    }
}
