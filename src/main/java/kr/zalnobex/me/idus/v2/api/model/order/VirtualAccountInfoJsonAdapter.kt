/*
 * Converts VirtualAccountInfo to and from a JSON object keyed price, bank, account and limit,
 * using the property names as keys. All four fields go through one string adapter, so price and
 * limit come out as text. Absent keys stay null, and written output lists the four keys in that
 * same order.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class VirtualAccountInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VirtualAccountInfo>() {
    /**
     * Positions 0 to 3 map to the when branches below, so a new key needs both an entry here and a
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "bank", "account", "limit")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): VirtualAccountInfo {
        reader.beginObject()

        var price: String? = null
        var bank: String? = null
        var account: String? = null
        var limit: String? = null

        while (reader.hasNext()) {
            // -1 means the name is not in options. skipName then skipValue discard that whole
            // pair.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> price = stringAdapter.fromJson(reader)
                1 -> bank = stringAdapter.fromJson(reader)
                2 -> account = stringAdapter.fromJson(reader)
                3 -> limit = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // Named arguments keep this call correct even if the constructor's parameters are
        // reordered.
        return VirtualAccountInfo(
            price = price,
            bank = bank,
            account = account,
            limit = limit)
    }

    override fun toJson(writer: JsonWriter, value_: VirtualAccountInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("bank")
        stringAdapter.toJson(writer, value_.bank)
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("limit")
        stringAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 = 21 for the prefix + 18 for the class name + 1 for the parenthesis.
        return StringBuilder(40).run {
            append("GeneratedJsonAdapter(")
            append("VirtualAccountInfo")
            append(')')
            toString()
        }
    }
}
