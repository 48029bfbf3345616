/*
 * Decodes a template response whose units array becomes items, plus four status fields inherited
 * from AbstractError: code, errorType, message and status. Only items goes through the
 * constructor. The other four are assigned on the built object afterwards, and only when their key
 * appeared. toJson writes all five keys in one fixed order and reads the inherited values back
 * from the object.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 선물샵 페이지 템플릿 응답값 JSON 어댑터
 */
class ZalnoTraTemplateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraTemplateResponse>() {
    /**
     * Indices 1 to 4 are the inherited fields. One Int adapter serves code and status, and one
     * String adapter serves errorType and message.
     */
    private val options = JsonReader.Options.of("units", "code", "errorType", "message", "status")

    private val templateListAdapter = moshi.adapter<List<ZalnoTraTemplateItem>>(Types.newParameterizedType(List::class.java, ZalnoTraTemplateItem::class.java), emptySet(), "items")
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "code")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "errorType")

    override fun fromJson(reader: JsonReader): ZalnoTraTemplateResponse? {
        reader.beginObject()
        var items: List<ZalnoTraTemplateItem>? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // The Set flags tell a present key apart from a missing one. A present key assigns
        // whatever its adapter returned, even null, while a missing key leaves the property as
        // AbstractError initialises it.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = templateListAdapter.fromJson(reader)
                1 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"units":[],"status":500} yields items as an empty list and status 500,
        // while code, errorType and message keep their initial values.
        return ZalnoTraTemplateResponse(items).also {
            if (codeSet) it.code = code
            if (errorTypeSet) it.errorType = errorType
            if (messageSet) it.message = message
            if (statusSet) it.status = status
        }
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraTemplateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("units")
        templateListAdapter.toJson(writer, value.items)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 46 is the length of "GeneratedJsonAdapter(ZalnoTraTemplateResponse)".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("ZalnoTraTemplateResponse")
        append(')')
    }
}
