/*
 * Converts VirtualAccountInfo to and from JSON using one string adapter for all four fields.
 * fromJson reads keys in any order into locals, skips unknown ones and builds the object once at
 * the end; toJson writes the four keys back in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VirtualAccountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualAccountInfo>() {

    /**
     * Index positions here drive the when branches in fromJson, so reordering one means reordering
     * the other.
     */
    private val options = JsonReader.Options.of("price", "bank", "account", "limit")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "price"
    )

    override fun fromJson(reader: JsonReader): VirtualAccountInfo {
        var price: String? = null
        var bank: String? = null
        var account: String? = null
        var limit: String? = null

        reader.beginObject()

        // A key that repeats overwrites the earlier value; keys never seen leave their local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = stringAdapter.fromJson(reader)
                }
                1 -> {
                    bank = stringAdapter.fromJson(reader)
                }
                2 -> {
                    account = stringAdapter.fromJson(reader)
                }
                3 -> {
                    limit = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualAccountInfo(price, bank, account, limit)
    }

    override fun toJson(writer: JsonWriter, value_: VirtualAccountInfo?) {
        // Null input throws instead of writing JSON null; wrapping with nullSafe() is how a caller
        // allows it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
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

    override fun toString(): String =
        "GeneratedJsonAdapter(VirtualAccountInfo)"

}
