/*
 * Converts Message to and from a JSON object whose only known key is "coupon". fromJson stores the
 * last coupon string in birthdayCouponMessage and skips other names with their values. toJson
 * writes that property back under "coupon" and throws on a null Message.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {

    /**
     * The JSON key "coupon" differs from the property name birthdayCouponMessage, and both reading
     * and writing depend on this pairing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coupon")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),"birthdayCouponMessage")

    override fun fromJson(reader: JsonReader): Message {
        var birthdayCouponMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> birthdayCouponMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If coupon is absent, the message stays null.
        return Message(birthdayCouponMessage=birthdayCouponMessage)
    }

    override fun toJson(writer: JsonWriter2, value: Message?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon")
        stringAdapter.toJson(writer, value.birthdayCouponMessage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Message)"
    }

}
