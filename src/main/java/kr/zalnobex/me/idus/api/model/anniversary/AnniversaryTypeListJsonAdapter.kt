/*
 * Converts between JSON objects and AnniversaryTypeList in both directions using Moshi. fromJson
 * matches each key against a fixed option list. It hands the list under anniversary_tab to a list
 * adapter and the four status keys to one shared string adapter. It then builds the object from
 * the list alone and copies the status fields onto it afterwards. toJson writes the same five keys
 * back in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class AnniversaryTypeListJsonAdapter(moshi: Moshi) : JsonAdapter<AnniversaryTypeList>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; reordering keys here means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("anniversary_tab", "status", "type", "message", "code")

    private val typeListAdapter: JsonAdapter<List<AnniversaryTypeInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AnniversaryTypeInfo::class.java
            ), emptySet(), "typeList"
        )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): AnniversaryTypeList {
        reader.beginObject()
        var typeList: List<AnniversaryTypeInfo>? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // Each flag records that its key appeared. A missing key leaves the property's constructed
        // value in place, while a present key overwrites it even with a JSON null. For
        // {"status":"ok"} only set1 becomes 1 and only strStatus is assigned.
        var set1 = 0
        var set2 = 0
        var set3 = 0
        var set4 = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> typeList = typeListAdapter.fromJson(reader)
                1 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    set1 = 1
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader)
                    set2 = 1
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    set3 = 1
                }
                4 -> {
                    strCode = stringAdapter.fromJson(reader)
                    set4 = 1
                }
            }
        }
        reader.endObject()
        return AnniversaryTypeList(typeList).apply {
            if (set1 == 1) this.strStatus = strStatus
            if (set2 == 1) this.errorType = errorType
            if (set3 == 1) this.message = message
            if (set4 == 1) this.strCode = strCode
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AnniversaryTypeList?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anniversary_tab")
        typeListAdapter.toJson(writer, value_.typeList)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AnniversaryTypeList)"
}
