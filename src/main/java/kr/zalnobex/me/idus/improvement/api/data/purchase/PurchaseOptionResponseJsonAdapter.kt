/*
 * Converts PurchaseOptionResponse to and from JSON using one string adapter for all six keys.
 * Reading never rejects a field: an absent key or a JSON null leaves that property null, unknown
 * keys are skipped, and a repeated key keeps its last value. Writing always emits all six keys in
 * a fixed order, passing null properties to the string adapter.
 */
package kr.zalnobex.me.idus.improvement.api.data.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter

class PurchaseOptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOptionResponse>() {
    /**
     * The indexes 0 to 5 returned by selectName follow this key order and match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "s_useruuid", "sb_artistuuid", "sb_productuuid", "sb_optioninfo", "sb_ordermessage")

    /**
     * One adapter serves every field, and its nullable results are stored without the null checks
     * the other two adapters apply.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PurchaseOptionResponse {
        var id: String? = null
        var sUseruuid: String? = null
        var sbArtistuuid: String? = null
        var sbProductuuid: String? = null
        var sbOptioninfo: String? = null
        var sbOrdermessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> sUseruuid = stringAdapter.fromJson(reader)
                2 -> sbArtistuuid = stringAdapter.fromJson(reader)
                3 -> sbProductuuid = stringAdapter.fromJson(reader)
                4 -> sbOptioninfo = stringAdapter.fromJson(reader)
                5 -> sbOrdermessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow constructor order, so sUseruuid fills s_useruuid and so on.
        return PurchaseOptionResponse(id, sUseruuid, sbArtistuuid, sbProductuuid, sbOptioninfo, sbOrdermessage)
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseOptionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("s_useruuid")
        stringAdapter.toJson(writer, value_.s_useruuid)

        writer.name("sb_artistuuid")
        stringAdapter.toJson(writer, value_.sb_artistuuid)

        writer.name("sb_productuuid")
        stringAdapter.toJson(writer, value_.sb_productuuid)

        writer.name("sb_optioninfo")
        stringAdapter.toJson(writer, value_.sb_optioninfo)

        writer.name("sb_ordermessage")
        stringAdapter.toJson(writer, value_.sb_ordermessage)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact result length: 21 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("PurchaseOptionResponse")
        append(')')
    }
}
