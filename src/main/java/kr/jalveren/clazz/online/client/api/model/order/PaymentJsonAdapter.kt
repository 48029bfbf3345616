/*
 * Converts Payment objects to and from JSON objects with the keys type, type_label, card_name,
 * card_code and card_instalment. fromJson accepts these keys in any order, skips unknown ones and
 * builds a Payment with null for each absent key. toJson writes all five keys back in that fixed
 * order. Only two delegate adapters are used: one for PaymentType and one shared by the four
 * string fields.
 */
package kr.jalveren.clazz.online.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kh.JsonWriter

import kr.jalveren.iduscommon.v2.api.enums.PaymentType

/**
 * [Payment]에 대한 생성된 Moshi Json 어댑터입니다.
 */
class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {

    /**
     * Indices 0 to 4 of this list are the values matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "type_label", "card_name", "card_code", "card_instalment"
    )

    private val typeAdapter: JsonAdapter<PaymentType> =
        moshi.adapter(PaymentType::class.java, emptySet(), "type")

    /**
     * Shared by type_label, card_name, card_code and card_instalment.
     */
    private val typeLabelAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "typeLabel")


    /**
     * No field is required, so there are no missing or null checks here. A duplicated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): Payment {
        var type: PaymentType? = null
        var typeLabel: String? = null
        var cardName: String? = null
        var cardCode: String? = null
        var cardInstalment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> typeLabel = typeLabelAdapter.fromJson(reader)
                2 -> cardName = typeLabelAdapter.fromJson(reader)
                3 -> cardCode = typeLabelAdapter.fromJson(reader)
                4 -> cardInstalment = typeLabelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's whole value so that reading continues with the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payment(
            type = type,
            typeLabel = typeLabel,
            cardName = cardName,
            cardCode = cardCode,
            cardInstalment = cardInstalment
        )
    }

    /**
     * The value must be non-null; a caller that needs to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Payment?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("type_label")
        typeLabelAdapter.toJson(writer, value_.typeLabel)
        writer.name("card_name")
        typeLabelAdapter.toJson(writer, value_.cardName)
        writer.name("card_code")
        typeLabelAdapter.toJson(writer, value_.cardCode)
        writer.name("card_instalment")
        typeLabelAdapter.toJson(writer, value_.cardInstalment)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 7
     * for "Payment" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("Payment").append(')')
        }
}
