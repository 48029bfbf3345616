/*
 * Reads and writes CartProductOption JSON using three shared delegate adapters, for strings, boxed
 * integers and boxed doubles. fromJson matches each key by its options index and skips unknown
 * keys. Keys that are absent or null stay null, so fromJson never throws for a missing property.
 * toJson writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartProductOptionJsonAdapter(moshi: Moshi) : JsonAdapter<CartProductOption>() {
    /**
     * Indexes 0 to 5 map to the when branches in fromJson; option_price, for example, is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("option_md5", "option_txt",
      "option_item_count", "option_price", "total_price", "is_changed_option")

    /**
     * Used for option_md5 and option_txt.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "optionId")

    /**
     * Used for option_item_count and is_changed_option.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "optionItemCount")

    /**
     * Both prices share this adapter; the boxed Double lets a JSON null decode to null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "optionPrice")

    override fun fromJson(reader: JsonReader): CartProductOption {
        var optionId: String? = null
        var optionTxt: String? = null
        var optionItemCount: Int? = null
        var optionPrice: Double? = null
        var totalPrice: Double? = null
        var isChangedOption: Int? = null

        // Inside apply the reader is the receiver, so beginObject and the other unqualified calls
        // act on it, while the delegates are still passed reader explicitly.
        reader.apply {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        optionId = stringAdapter.fromJson(reader)
                    }
                    1 -> {
                        optionTxt = stringAdapter.fromJson(reader)
                    }
                    2 -> {
                        optionItemCount = integerAdapter.fromJson(reader)
                    }
                    3 -> {
                        optionPrice = doubleAdapter.fromJson(reader)
                    }
                    4 -> {
                        totalPrice = doubleAdapter.fromJson(reader)
                    }
                    5 -> {
                        isChangedOption = integerAdapter.fromJson(reader)
                    }
                    -1 -> {
                        // selectName left the unmatched name unread, so both the name and its
                        // value must be skipped to reach the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }

        // A repeated key keeps its last value, because each branch simply reassigns its local.
        return CartProductOption(
          optionId = optionId,
          optionTxt = optionTxt,
          optionItemCount = optionItemCount,
          optionPrice = optionPrice,
          totalPrice = totalPrice,
          isChangedOption = isChangedOption
        )
    }

    override fun toJson(writer: JsonWriter, value: CartProductOption?) {
        // A null option throws instead of being written; wrap the adapter with nullSafe() to write
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
              "values.")
        }

        writer.beginObject()
        writer.name("option_md5")
        stringAdapter.toJson(writer, value.optionId)
        writer.name("option_txt")
        stringAdapter.toJson(writer, value.optionTxt)
        writer.name("option_item_count")
        integerAdapter.toJson(writer, value.optionItemCount)
        writer.name("option_price")
        doubleAdapter.toJson(writer, value.optionPrice)
        writer.name("total_price")
        doubleAdapter.toJson(writer, value.totalPrice)
        writer.name("is_changed_option")
        integerAdapter.toJson(writer, value.isChangedOption)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 matches the length of the appended text.
        val capacity = 39
        return StringBuilder(capacity)
          .append("GeneratedJsonAdapter(CartProductOption)")
          .toString()
    }
}
