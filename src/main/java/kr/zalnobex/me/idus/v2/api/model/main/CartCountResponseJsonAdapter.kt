/*
 * Converts CartCountResponse to and from JSON, covering its own items key and the inherited error,
 * message and state keys. fromJson reads keys in any order and builds the object from items alone.
 * It then copies over only those inherited fields whose keys appeared, which three flags track.
 * toJson writes all four keys in a fixed order and throws on a null value.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class CartCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartCountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "error", "message", "state")
    private val listOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "items")
    private val errorItemAdapter: JsonAdapter<LegacyErrorItem?> =
        moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CartCountResponse {
        var items: List<Any>? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null

        // The flags tell an absent key from an explicit null: {"error": null} sets error to null,
        // while a missing error key leaves the inherited initial value untouched.
        var errorSet = false
        var messageSet = false
        var stateSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> items = this.listOfAnyAdapter.fromJson(reader)
                1 -> {
                    error = this.errorItemAdapter.fromJson(reader)
                    errorSet = true
                }
                2 -> {
                    message = this.stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    state = this.stringAdapter.fromJson(reader)
                    stateSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The inherited fields are set after construction because the constructor takes only
        // items.
        return CartCountResponse(items).apply {
            if (errorSet) {
                this.error = error
            }
            if (messageSet) {
                this.message = message
            }
            if (stateSet) {
                this.state = state
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartCountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listOfAnyAdapter.toJson(writer, value_.items)
        writer.name("error")
        // The error object is written through whichever adapter Moshi holds for LegacyErrorItem.
        this.errorItemAdapter.toJson(writer, value_.error)
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("state")
        this.stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the length of "GeneratedJsonAdapter(CartCountResponse)": 21 + 17 + 1.
        val stringBuilder = StringBuilder(39)
        stringBuilder.append("GeneratedJsonAdapter(").append("CartCountResponse").append(')')
        return stringBuilder.toString()
    }
}
