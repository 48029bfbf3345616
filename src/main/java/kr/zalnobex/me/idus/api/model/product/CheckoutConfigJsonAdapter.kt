/*
 * Converts between CheckoutConfig and a JSON object with eight snake_case keys. The supplied Moshi
 * builds three field adapters once, for boxed Boolean, String and Int, and each is shared by every
 * field of its type. fromJson scans the keys into nullable locals and calls the constructor after
 * endObject. toJson writes all eight keys in the options order, so the output order does not
 * depend on the input order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.product.CheckoutConfig

class CheckoutConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutConfig>() {
    /**
     * Position in this list is the index that selectName returns, so the branches in fromJson must
     * stay in the same order; for example, "quota" is index 5.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("is_gift",
                    "is_enable",
                    "button_label",
                    "button_alert_message",
                    "button_status",
                    "quota",
                    "quota_message",
                    "is_validation")

    /**
     * javaObjectType requests the boxed Boolean so the adapter can return null. It serves isGift,
     * isEnable and isValidation.
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGift")
    
    /**
     * Shared by buttonLabel, buttonAlertMessage, buttonStatus and quotaMessage.
     */
    val stringAdapter: JsonAdapter<String?> = 
            moshi.adapter( String::class.java, emptySet(), "buttonLabel")
    
    /**
     * Uses the boxed Integer type so a JSON null for quota can come back as null.
     */
    val integerAdapter: JsonAdapter<Int?> = 
            moshi.adapter(Int::class.javaObjectType, emptySet(), "quota")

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
            // An unmatched key is skipped with its value. A key seen twice keeps its last value,
            // and an absent key leaves its property null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isGift = booleanAdapter.fromJson(reader)
                1 -> isEnable = booleanAdapter.fromJson(reader)
                2 -> buttonLabel = stringAdapter.fromJson(reader)
                3 -> buttonAlertMessage = stringAdapter.fromJson(reader)
                4 -> buttonStatus = stringAdapter.fromJson(reader)
                5 -> quota = integerAdapter.fromJson(reader)
                6 -> quotaMessage = stringAdapter.fromJson(reader)
                7 -> isValidation = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CheckoutConfig(
	        isGift = isGift,
	        isEnable = isEnable,
	        buttonLabel = buttonLabel,
	        buttonAlertMessage = buttonAlertMessage,
	        buttonStatus = buttonStatus,
	        quota = quota,
	        quotaMessage = quotaMessage,
	        isValidation = isValidation
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CheckoutConfig?) {
        // A null input throws instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_gift")
        booleanAdapter.toJson(writer, value_.isGift)
        writer.name("is_enable")
        booleanAdapter.toJson(writer, value_.isEnable)
        writer.name("button_label")
        stringAdapter.toJson(writer, value_.buttonLabel)
        writer.name("button_alert_message")
        stringAdapter.toJson(writer, value_.buttonAlertMessage)
        writer.name("button_status")
        stringAdapter.toJson(writer, value_.buttonStatus)
        writer.name("quota")
        integerAdapter.toJson(writer, value_.quota)
        writer.name("quota_message")
        stringAdapter.toJson(writer, value_.quotaMessage)
        writer.name("is_validation")
        booleanAdapter.toJson(writer, value_.isValidation)
        writer.endObject()
    }

    override fun toString(): String =
            StringBuilder(36).append("GeneratedJsonAdapter(").append("CheckoutConfig").append(')').toString()
}
