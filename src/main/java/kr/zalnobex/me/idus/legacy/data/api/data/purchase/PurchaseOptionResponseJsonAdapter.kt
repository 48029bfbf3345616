/*
 * Maps PurchaseOptionResponse to and from JSON, using one shared String adapter for all six
 * fields. No field is required: a key missing from the object leaves its variable null, unknown
 * keys are skipped, and the object is built only after endObject.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class PurchaseOptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOptionResponse>() {

    /**
     * This index order pairs with the when branches 0 to 5 in fromJson and with the constructor's
     * argument order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "s_useruuid",
            "sb_artistuuid",
            "sb_productuuid",
            "sb_optioninfo",
            "sb_ordermessage",
        )

    /**
     * Although it is requested under "id", this single instance reads and writes all six fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PurchaseOptionResponse {
        var id: String? = null
        var sUserUUID: String? = null
        var sbArtistUUID: String? = null
        var sbProductUUID: String? = null
        var sbOptionInfo: String? = null
        var sbOrderMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the adapter returns is stored without a null check, matching the
                // nullable constructor parameters; if a key repeats, the later value overwrites
                // the earlier one.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> sUserUUID = stringAdapter.fromJson(reader)
                2 -> sbArtistUUID = stringAdapter.fromJson(reader)
                3 -> sbProductUUID = stringAdapter.fromJson(reader)
                4 -> sbOptionInfo = stringAdapter.fromJson(reader)
                5 -> sbOrderMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PurchaseOptionResponse(
            id,
            sUserUUID,
            sbArtistUUID,
            sbProductUUID,
            sbOptionInfo,
            sbOrderMessage,
        )
    }

    /**
     * Writes all six keys in declaration order and passes null fields on to the adapter and writer
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value: PurchaseOptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("s_useruuid")
        stringAdapter.toJson(writer, value.s_useruuid)
        writer.name("sb_artistuuid")
        stringAdapter.toJson(writer, value.sb_artistuuid)
        writer.name("sb_productuuid")
        stringAdapter.toJson(writer, value.sb_productuuid)
        writer.name("sb_optioninfo")
        stringAdapter.toJson(writer, value.sb_optioninfo)
        writer.name("sb_ordermessage")
        stringAdapter.toJson(writer, value.sb_ordermessage)
        writer.endObject()
    }

    /**
     * 44 is the exact length of "GeneratedJsonAdapter(PurchaseOptionResponse)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("PurchaseOptionResponse")
        append(')')
    }

}
