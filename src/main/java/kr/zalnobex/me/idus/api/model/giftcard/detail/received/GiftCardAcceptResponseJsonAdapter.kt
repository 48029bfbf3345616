/*
 * Converts GiftCardAcceptResponse to and from a JSON object with the keys success, message and
 * popup_item. The popup value is a whole nested object handled by a Moshi-supplied
 * GiftCardAcceptFailResponse adapter. Nested reading and writing pass through that delegate, while
 * this adapter drives only the outer object. Unknown keys are skipped on read, and all three keys
 * are written on output.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.received

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Moshi adapter reading and writing [GiftCardAcceptResponse] field by field.
 * */
class GiftCardAcceptResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftCardAcceptResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "popup_item")
    private val booleanAdapter: JsonAdapter<Boolean?>
    private val stringAdapter: JsonAdapter<String?>
    private val popupItemAdapter: JsonAdapter<GiftCardAcceptFailResponse?>

    init {
        val emptySet: Set<Annotation> = emptySet()
        // The boxed Boolean type keeps success nullable, so an absent or null value gives null
        // rather than false, and the two stay distinct.
        this.booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "success")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "message")
        this.popupItemAdapter = moshi.adapter(GiftCardAcceptFailResponse::class.java, emptySet, "popupItem")
    }

    override fun fromJson(reader: JsonReader): GiftCardAcceptResponse {
        reader.beginObject()
        var success: Boolean? = null
        var message: String? = null
        var popupItem: GiftCardAcceptFailResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                // The delegate consumes the entire nested object, so the outer loop resumes at the
                // next outer key.
                2 -> popupItem = popupItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardAcceptResponse(
            success,
            message,
            popupItem
        )
    }

    override fun toJson(writer: JsonWriter2, value_: GiftCardAcceptResponse?) {
        // The check runs before beginObject, so a null value writes nothing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("popup_item")
        // The nested popup is written by its own adapter, so its inner keys follow that adapter's
        // order.
        popupItemAdapter.toJson(writer, value_.popupItem)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 for the prefix + 22 for the class name + 1 for the parenthesis, the exact output
        // length.
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(")
        sb.append("GiftCardAcceptResponse")
        sb.append(')')
        return sb.toString()
    }
}
