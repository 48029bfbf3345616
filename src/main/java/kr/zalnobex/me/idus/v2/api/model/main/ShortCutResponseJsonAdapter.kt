/*
 * Serializes ShortCutResponse to and from JSON with Moshi, covering its two constructor fields and
 * four error fields set after construction. fromJson decodes title and items through delegate
 * adapters, each list element going through whatever adapter Moshi supplies for ShortCut, and
 * records whether each error key appeared at all. Only the error fields whose keys were present
 * are assigned on the built object, so an absent key leaves whatever AbstractError holds while an
 * explicit null overwrites it. toJson writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.main.ShortCut
import kr.zalnobex.me.idus.v2.api.model.main.ShortCutResponse

class ShortCutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCutResponse>() {
    val options: JsonReader.Options
    val nullableStringAdapter: JsonAdapter<String?>
    val nullableListOfNullableShortCutAdapter: JsonAdapter<List<ShortCut>?>
    val nullableIntAdapter: JsonAdapter<Int?>

    init {
        // Indexes 0 and 1 are constructor fields; indexes 2 to 5 are the error fields handled
        // after construction, and each must match its when branch.
        options = JsonReader.Options.of("title", "items", "code", "errorType", "message", "status")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
        // Builds the type List<ShortCut> so Moshi resolves a list adapter whose elements use the
        // ShortCut adapter.
        nullableListOfNullableShortCutAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, ShortCut::class.java),
            emptySet(),
            "items"
        )
        // javaObjectType asks for the boxed Integer type, matching the Int? properties code and
        // status.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    }

    override fun fromJson(reader: JsonReader): ShortCutResponse? {
        reader.beginObject()
        var item1: String? = null
        // Each Set flag tells "key absent" apart from "key present with value null", which the
        // nullable value alone cannot show.
        var codeSet = false
        var item3: Int? = null
        var errorTypeSet = false
        var item4: String? = null
        var messageSet = false
        var item5: String? = null
        var statusSet = false
        var item6: Int? = null
        var item2: List<ShortCut>? = null
        // The result copies are what get assigned after construction; each is updated in the same
        // branch as its item variable.
        var resultCode: Int? = null
        var resultErrorType = item4
        var resultMessage = item5
        var resultStatus = item6
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item1 = nullableStringAdapter.fromJson(reader)
                1 -> item2 = nullableListOfNullableShortCutAdapter.fromJson(reader)
                2 -> { // code
                    item3 = nullableIntAdapter.fromJson(reader)
                    resultCode = item3
                    codeSet = true
                }
                3 -> { // errorType
                    item4 = nullableStringAdapter.fromJson(reader)
                    resultErrorType = item4
                    errorTypeSet = true
                }
                4 -> { // message
                    item5 = nullableStringAdapter.fromJson(reader)
                    resultMessage = item5
                    messageSet = true
                }
                5 -> { // status
                    item6 = nullableIntAdapter.fromJson(reader)
                    resultStatus = item6
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"code":null} sets codeSet, so code becomes null, while {} leaves code as
        // AbstractError set it.
        return ShortCutResponse(item1, item2).also {
            if (codeSet) it.code = resultCode
            if (errorTypeSet) it.errorType = resultErrorType
            if (messageSet) it.message = resultMessage
            if (statusSet) it.status = resultStatus
        }
    }

    override fun toJson(writer: JsonWriter, value: ShortCutResponse?) {
        var nullCheckedValue = value
        if (nullCheckedValue == null) {
            // A null response is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            nullableStringAdapter.toJson(writer, nullCheckedValue.title)
            writer.name("items")
            nullableListOfNullableShortCutAdapter.toJson(writer, nullCheckedValue.items)
            // The error fields are always written, even when null, so a round trip marks all four
            // keys as present.
            writer.name("code")
            nullableIntAdapter.toJson(writer, nullCheckedValue.code)
            writer.name("errorType")
            nullableStringAdapter.toJson(writer, nullCheckedValue.errorType)
            writer.name("message")
            nullableStringAdapter.toJson(writer, nullCheckedValue.message)
            writer.name("status")
            nullableIntAdapter.toJson(writer, nullCheckedValue.status)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 38 is exactly the length of "GeneratedJsonAdapter(ShortCutResponse)": 21 + 16 +
        // 1 characters.
        val stringBuilder = StringBuilder(38)
        stringBuilder.append("GeneratedJsonAdapter(").append("ShortCutResponse").append(')')
        return stringBuilder.toString()
    }
}
