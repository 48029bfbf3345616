/*
 * Converts GiftInfo to and from its snake_case JSON object for Moshi. Reading walks the object
 * once and matches each key against options by position. Values go into nullable locals, and
 * unknown keys are skipped. The GiftInfo is built only after the object closes, so keys may arrive
 * in any order. Writing emits all seven keys in a fixed order. The four sub-adapters are resolved
 * once from the Moshi instance and shared by every call.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonlib.JsonWriter
import jsonutil.Util

class GiftInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftInfo>() {
    /**
     * Each key's position here is the index selectName returns, and the when branches in fromJson
     * depend on it; for example, message_card_id is index 3. Inserting or reordering a key means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taker_name", "taker_cellphone",
        "message_to_taker", "message_card_id", "giver_custom_name", "is_hide_product_name", "gift_send_type")

    /**
     * One adapter serves all four required string fields (takerName, messageToTaker, senderName,
     * sendType), even though it was looked up under the takerName label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "takerName")

    /**
     * Used only for taker_cellphone, the one GiftInfo field that may be JSON null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "takerCellphone")

    /**
     * Long::class.java is the primitive long class, matching the non-null messageCardId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "messageCardId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "invisibleProductName")

    /**
     * Each local starts null so that, after the loop, null means the key never appeared; a missing
     * required key ends in Util.missingProperty, while an explicit JSON null on a required key is
     * rejected inside the loop. A repeated key overwrites the earlier value, so with
     * "taker_name":"A" followed by "taker_name":"B" the result has takerName "B".
     */
    override fun fromJson(reader: JsonReader): GiftInfo {
        var takerName: String? = null
        var takerCellphone: String? = null
        var messageToTaker: String? = null
        var messageCardId: Long? = null
        var senderName: String? = null
        var invisibleProductName: Boolean? = null
        var sendType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> takerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("takerName", "taker_name", reader)
                // No null check: a JSON null and an absent taker_cellphone both leave
                // takerCellphone null, which the constructor accepts.
                1 -> takerCellphone = nullableStringAdapter.fromJson(reader)
                2 -> messageToTaker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageToTaker", "message_to_taker", reader)
                3 -> messageCardId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageCardId", "message_card_id", reader)
                4 -> senderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderName", "giver_custom_name", reader)
                5 -> invisibleProductName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invisibleProductName", "is_hide_product_name", reader)
                6 -> sendType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendType", "gift_send_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run first;
                    // skipValue then discards the whole value, including nested objects or arrays,
                    // leaving the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        // The reader must move past the closing brace before construction so the caller resumes at
        // the token after this object.
        reader.endObject()
        // Only takerCellphone is passed through unchecked; every other field is required, so a
        // missing key throws before any GiftInfo exists.
        return GiftInfo(
                takerName = takerName ?: throw Util.missingProperty("takerName", "taker_name", reader),
                takerCellphone = takerCellphone,
                messageToTaker = messageToTaker ?: throw Util.missingProperty("messageToTaker", "message_to_taker", reader),
                messageCardId = messageCardId ?: throw Util.missingProperty("messageCardId", "message_card_id", reader),
                senderName = senderName ?: throw Util.missingProperty("senderName", "giver_custom_name", reader),
                invisibleProductName = invisibleProductName ?: throw Util.missingProperty("invisibleProductName", "is_hide_product_name", reader),
                sendType = sendType ?: throw Util.missingProperty("sendType", "gift_send_type", reader)
        )
    }

    /**
     * Keys are written in the same order as options; takerCellphone goes through the nullable
     * adapter, so a null phone is handed to the writer as null rather than rejected.
     */
    override fun toJson(writer: JsonWriter, value_: GiftInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taker_name")
        stringAdapter.toJson(writer, value_.takerName)
        writer.name("taker_cellphone")
        nullableStringAdapter.toJson(writer, value_.takerCellphone)
        writer.name("message_to_taker")
        stringAdapter.toJson(writer, value_.messageToTaker)
        writer.name("message_card_id")
        longAdapter.toJson(writer, value_.messageCardId)
        writer.name("giver_custom_name")
        stringAdapter.toJson(writer, value_.senderName)
        writer.name("is_hide_product_name")
        booleanAdapter.toJson(writer, value_.invisibleProductName)
        writer.name("gift_send_type")
        stringAdapter.toJson(writer, value_.sendType)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 8 for
     * "GiftInfo" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GiftInfo").append(')')
    }
}
