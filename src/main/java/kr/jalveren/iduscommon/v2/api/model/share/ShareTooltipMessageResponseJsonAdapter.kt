/*
 * Converts ShareTooltipMessageResponse to and from a JSON object with the keys item, code, type,
 * message and status. Reading walks the object once. It matches each name against a fixed option
 * list, skips unknown names and stores the values in locals. Only item goes into the constructor;
 * code, errorType, message and status are set on the built object afterwards. Writing emits the
 * five keys in the same fixed order, and the errorType property is written under the key "type".
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareTooltipMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareTooltipMessageResponse>() {

    /**
     * The position of each name here is the index that selectName returns, so branch 0 is item and
     * branch 4 is status. Reordering or inserting names without changing the when branches sends
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item",
        "code",
        "type",
        "message",
        "status"
    )

    private val nullableAffiliateShareTooltipMessageAdapter:
            JsonAdapter<AffiliateShareTooltipMessage?> =
        moshi.adapter(
            AffiliateShareTooltipMessage::class.java,
            emptySet(),
            "item"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "code"
        )

    /**
     * Shared by the "type" and "message" keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorType"
        )

    override fun fromJson(reader: JsonReader): ShareTooltipMessageResponse {
        var item: AffiliateShareTooltipMessage? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        reader.beginObject()

        // Inherited properties are only assigned when present in the JSON
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        // A key that appears twice keeps its last value, because each branch overwrites its local.
        while (reader.hasNext()) {
            // Names outside the option list give -1 and are skipped together with their value, so
            // {"code":200,"extra":1} yields only code 200.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    item = nullableAffiliateShareTooltipMessageAdapter.fromJson(reader)
                }
                1 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    codeSet = true
                }
                2 -> {
                    errorType =
                        nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }

        reader.endObject()

        val result = ShareTooltipMessageResponse(
            item = item
        )

        // The flag decides the assignment, not the value. {"message":null} sets message to null,
        // while a missing message leaves whatever the constructor put there.
        if (codeSet) {
            result.code = code
        }
        if (errorTypeSet) {
            result.errorType = errorType
        }
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: ShareTooltipMessageResponse?) {
        // A null top-level value is rejected; the exception text points to nullSafe() for callers
        // that need to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        nullableAffiliateShareTooltipMessageAdapter.toJson(writer, value.item)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(49)
        .append("GeneratedJsonAdapter(").append("ShareTooltipMessageResponse").append(')')
        .toString()
}
