/*
 * Converts ZalnoTraTemplateResponse to and from JSON. It covers the two keys of its own and four
 * more, status, type, message and code, which land in properties inherited from AbstractError. The
 * inherited values cannot go through the constructor, so fromJson collects each with its own
 * has-flag and assigns them afterwards in apply. toJson writes all six keys back. One String
 * delegate serves expired_date and all four inherited keys.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraTemplateItem

@Suppress("unused")
class ZalnoTraTemplateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalnoTraTemplateResponse>() {
    /**
     * Indices 0 and 1 are constructor fields and 2 to 5 are inherited ones; the branches in
     * fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "units", "expired_date", "status", "type", "message", "code"
    )
    private val itemsAdapter: JsonAdapter<List<ZalnoTraTemplateItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ZalnoTraTemplateItem::class.java
            ), emptySet(), "items"
        )
    private val expiredDateAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiredDate")

    override fun fromJson(reader: JsonReader): ZalnoTraTemplateResponse {
        var items: List<ZalnoTraTemplateItem>? = null
        var expiredDate: String? = null
        var status: String? = null
        var errorType: String? = null
        var message: String? = null
        var code: String? = null
        // These flags record whether a key appeared at all, so an explicit JSON null can still be
        // told apart from a missing key.
        var hasStatus = false
        var hasErrorType = false
        var hasMessage = false
        var hasCode = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> expiredDate = expiredDateAdapter.fromJson(reader)
                2 -> {
                    status = expiredDateAdapter.fromJson(reader)
                    hasStatus = true
                }
                3 -> {
                    errorType = expiredDateAdapter.fromJson(reader)
                    hasErrorType = true
                }
                4 -> {
                    message = expiredDateAdapter.fromJson(reader)
                    hasMessage = true
                }
                5 -> {
                    code = expiredDateAdapter.fromJson(reader)
                    hasCode = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Inherited properties are set only for keys that were present; an absent key leaves
        // whatever value AbstractError gave them. For example, input with just units and message
        // sets message but leaves strStatus, errorType and strCode untouched.
        return ZalnoTraTemplateResponse(
            items = items,
            expiredDate = expiredDate
        ).apply {
            if (hasStatus) strStatus = status
            if (hasErrorType) this.errorType = errorType
            if (hasMessage) this.message = message
            if (hasCode) strCode = code
        }
    }

    override fun toJson(writer: JsonWriter2, value: ZalnoTraTemplateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("units")
        itemsAdapter.toJson(writer, value.items)
        writer.name("expired_date")
        expiredDateAdapter.toJson(writer, value.expiredDate)

        // The four inherited fields are written after the two own fields, under the same names
        // fromJson reads.
        writer.name("status")
        expiredDateAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        expiredDateAdapter.toJson(writer, value.errorType)
        writer.name("message")
        expiredDateAdapter.toJson(writer, value.message)
        writer.name("code")
        expiredDateAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    /**
     * 46 = 21 prefix + 24 for ZalnoTraTemplateResponse + 1 bracket.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ZalnoTraTemplateResponse").append(')')
    }
}
