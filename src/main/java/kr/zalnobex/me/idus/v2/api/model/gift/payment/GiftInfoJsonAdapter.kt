/*
 * Reads and writes GiftInfo as a JSON object whose six keys are all required and non-null.
 * fromJson walks the object once and stores each recognized value in a nullable local, failing as
 * soon as an adapter yields null for a key. After the object closes it fails again for any key
 * that never appeared, so a GiftInfo is built only when all six were read. toJson writes the six
 * keys in table order. The three string properties share one adapter, while the card id and the
 * flag use primitive long and boolean adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftInfo>() {
    /**
     * Indices here are what selectName returns and what the when in fromJson branches on, so keys
     * and branch numbers must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "taker_name",
            "taker_cellphone",
            "message_to_taker",
            "message_card_id",
            "giver_custom_name",
            "is_hide_product_name"
        )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "takerName")
    /**
     * The !! is needed because javaPrimitiveType has a nullable type in Kotlin, though Long always
     * maps to the primitive long.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "messageCardId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "invisibleProductName")

    /**
     * Capacity 30 is exactly the length of GeneratedJsonAdapter(GiftInfo).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GiftInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): GiftInfo {
        // Locals start null to mean not yet seen; the property types themselves are non-null.
        var takerName: String? = null
        var takerCellphone: String? = null
        var messageToTaker: String? = null
        var messageCardId: Long? = null
        var senderName: String? = null
        var invisibleProductName: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and each copy is checked for null as it
            // is read.
            when (reader.selectName(options)) {
                // An explicit null, as in "taker_name": null, throws here with both the Kotlin and
                // the JSON name, before any later key is looked at.
                0 ->
                    takerName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("takerName", "taker_name", reader)
                1 ->
                    takerCellphone =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "takerCellphone",
                                "taker_cellphone",
                                reader
                            )
                2 ->
                    messageToTaker =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "messageToTaker",
                                "message_to_taker",
                                reader
                            )
                3 ->
                    messageCardId =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "messageCardId",
                                "message_card_id",
                                reader
                            )
                4 ->
                    senderName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "senderName",
                                "giver_custom_name",
                                reader
                            )
                5 ->
                    invisibleProductName =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "invisibleProductName",
                                "is_hide_product_name",
                                reader
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's value, even a nested object or array,
                    // so parsing resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after endObject. Kotlin evaluates the named arguments
        // in order, so for an empty object {} the error names takerName, the first missing
        // property.
        return GiftInfo(
            takerName = takerName ?: throw Util.missingProperty("takerName", "taker_name", reader),
            takerCellphone =
                takerCellphone
                    ?: throw Util.missingProperty("takerCellphone", "taker_cellphone", reader),
            messageToTaker =
                messageToTaker
                    ?: throw Util.missingProperty("messageToTaker", "message_to_taker", reader),
            messageCardId =
                messageCardId
                    ?: throw Util.missingProperty("messageCardId", "message_card_id", reader),
            senderName =
                senderName
                    ?: throw Util.missingProperty("senderName", "giver_custom_name", reader),
            invisibleProductName =
                invisibleProductName
                    ?: throw Util.missingProperty(
                        "invisibleProductName",
                        "is_hide_product_name",
                        reader
                    )
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftInfo?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so each of the six keys is written with a real value.
        writer.beginObject()
        writer.name("taker_name")
        stringAdapter.toJson(writer, value_.takerName)
        writer.name("taker_cellphone")
        stringAdapter.toJson(writer, value_.takerCellphone)
        writer.name("message_to_taker")
        stringAdapter.toJson(writer, value_.messageToTaker)
        writer.name("message_card_id")
        longAdapter.toJson(writer, value_.messageCardId)
        writer.name("giver_custom_name")
        stringAdapter.toJson(writer, value_.senderName)
        writer.name("is_hide_product_name")
        booleanAdapter.toJson(writer, value_.invisibleProductName)
        writer.endObject()
    }
}
