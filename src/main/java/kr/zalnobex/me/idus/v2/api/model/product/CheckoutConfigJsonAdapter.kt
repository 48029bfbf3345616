/*
 * Converts CheckoutConfig to and from a JSON object with eight snake_case keys, passing every
 * field through one of three delegate adapters fetched once from the Moshi instance given to the
 * constructor. toJson writes all eight keys in the same order as options. fromJson keeps each
 * recognised key in a local variable and builds the object only after the closing brace is
 * consumed, so a missing key leaves its field null and a repeated key keeps its last value.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class CheckoutConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutConfig>() {
    /**
     * Position i here is case i in fromJson, so reordering or inserting a key means renumbering
     * the when branches as well.
     */
    val options: JsonReader.Options = JsonReader.Options.of("is_gift", "is_enable", "button_label",
        "button_alert_message", "button_status", "quota", "quota_message",
        "is_validation")

    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isGift")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "buttonLabel")

    /**
     * This is a boxed Int, so an absent or null quota stays null instead of becoming 0.
     */
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "quota")

    override fun toString(): String {
        // Capacity 36 is the exact length of the text: 21 for GeneratedJsonAdapter( plus 14 for
        // CheckoutConfig plus 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(CheckoutConfig)")
        }
    }

    override fun toJson(writer: m_2, value: CheckoutConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_gift")
        this.booleanAdapter.toJson(writer, value.isGift)
        writer.name("is_enable")
        this.booleanAdapter.toJson(writer, value.isEnable)
        writer.name("button_label")
        this.stringAdapter.toJson(writer, value.buttonLabel)
        writer.name("button_alert_message")
        this.stringAdapter.toJson(writer, value.buttonAlertMessage)
        writer.name("button_status")
        this.stringAdapter.toJson(writer, value.buttonStatus)
        writer.name("quota")
        this.integerAdapter.toJson(writer, value.quota)
        writer.name("quota_message")
        this.stringAdapter.toJson(writer, value.quotaMessage)
        writer.name("is_validation")
        this.booleanAdapter.toJson(writer, value.isValidation)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CheckoutConfig {
        reader.beginObject()
        var isGift: Boolean? = null
        var isEnable: Boolean? = null
        var buttonLabel: String? = null
        var buttonAlertMessage: String? = null
        var buttonStatus: String? = null
        var quota: Int? = null
        var quotaMessage: String? = null
        var isValidation: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> isGift = this.booleanAdapter.fromJson(reader)
                1 -> isEnable = this.booleanAdapter.fromJson(reader)
                2 -> buttonLabel = this.stringAdapter.fromJson(reader)
                3 -> buttonAlertMessage = this.stringAdapter.fromJson(reader)
                4 -> buttonStatus = this.stringAdapter.fromJson(reader)
                5 -> quota = this.integerAdapter.fromJson(reader)
                6 -> quotaMessage = this.stringAdapter.fromJson(reader)
                7 -> isValidation = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name and its whole value, including any nested object or
                    // array, are discarded so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutConfig(isGift, isEnable, buttonLabel, buttonAlertMessage,
            buttonStatus, quota, quotaMessage, isValidation)
    }
}
