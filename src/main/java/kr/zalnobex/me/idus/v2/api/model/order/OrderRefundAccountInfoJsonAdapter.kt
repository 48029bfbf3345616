/*
 * Converts OrderRefundAccountInfo to and from a JSON object with three string keys. All three
 * fields go through one shared string adapter. fromJson skips unknown keys and leaves absent ones
 * null, and toJson writes depositor, bankname and bankaccount in that order. isComplete is never
 * written, since only the three constructor fields are named.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class OrderRefundAccountInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderRefundAccountInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "depositor", "bankname", "bankaccount")

    /**
     * Labelled depositor, but shared by all three string fields, since each needs the same String?
     * conversion.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "depositor")

    override fun fromJson(reader: JsonReader): OrderRefundAccountInfo {
        reader.beginObject()

        var depositor: String? = null
        var bankName: String? = null
        var bankAccount: String? = null

        while (reader.hasNext()) {
            // Indices 0, 1 and 2 follow the options order: depositor, bankname, bankaccount.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> depositor = stringAdapter.fromJson(reader)
                1 -> bankName = stringAdapter.fromJson(reader)
                2 -> bankAccount = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // isComplete is derived inside the constructor from these values, so it reflects whatever
        // was parsed.
        return OrderRefundAccountInfo(
            depositor = depositor,
            bankName =bankName,
            bankAccount = bankAccount)
    }

    override fun toJson(writer: JsonWriter, value_: OrderRefundAccountInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("depositor")
        stringAdapter.toJson(writer, value_.depositor)
        writer.name("bankname")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("bankaccount")
        stringAdapter.toJson(writer, value_.bankAccount)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 for the prefix + 22 for the class name + 1 for the parenthesis.
        return StringBuilder(44).run {
            append("GeneratedJsonAdapter(")
            append("OrderRefundAccountInfo")
            append(')')
            toString()
        }
    }
}
