/*
 * Maps SharePopupMessageResponse to a JSON object that combines the item payload with four more
 * keys, status, type, message and code. These four are stored in the inherited strStatus,
 * errorType, message and strCode properties. Because only item is a constructor parameter,
 * fromJson builds the object first and then assigns the inherited properties. Each of those is
 * assigned only if its key was read, which a set flag tracks. toJson writes all five keys in
 * order.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class SharePopupMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SharePopupMessageResponse>() {
    /**
     * Positions 1 to 4 here are the inherited error keys, so the when branches must follow this
     * exact order.
     */
    private val options: Options = Options.of("item",
        "status",
        "type",
        "message",
        "code")

    private val affiliatePopupMessageAdapter: JsonAdapter<AffiliatePopupMessage> =
            moshi.adapter(AffiliatePopupMessage::class.java, emptySet(), "item")

    /**
     * One String adapter serves all four inherited fields; strStatus only names the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("SharePopupMessageResponse").append(')') }

    override fun fromJson(reader: JsonReader): SharePopupMessageResponse {
        var item: AffiliatePopupMessage? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // The flags tell an absent key from one present with null, since both cases leave the
        // local null.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> item = this.affiliatePopupMessageAdapter.fromJson(reader)
                1 -> { strStatus = this.stringAdapter.fromJson(reader); strStatusSet = true }
                2 -> { errorType = this.stringAdapter.fromJson(reader); errorTypeSet = true }
                3 -> { message = this.stringAdapter.fromJson(reader); messageSet = true }
                4 -> { strCode = this.stringAdapter.fromJson(reader); strCodeSet = true }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its inherited property with whatever AbstractError sets, while a
        // key present with JSON null overwrites it with null. For example,
        // {"item":null,"code":"E1"} changes only strCode.
        val checkResult0: SharePopupMessageResponse = SharePopupMessageResponse(item = item)
        if (strStatusSet) {
            checkResult0.strStatus = strStatus
        }
        if (errorTypeSet) {
            checkResult0.errorType = errorType
        }
        if (messageSet) {
            checkResult0.message = message
        }
        if (strCodeSet) {
            checkResult0.strCode = strCode
        }
        return checkResult0
    }

    override fun toJson(writer: JsonWriter2, value: SharePopupMessageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        this.affiliatePopupMessageAdapter.toJson(writer, value.item)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }
}
