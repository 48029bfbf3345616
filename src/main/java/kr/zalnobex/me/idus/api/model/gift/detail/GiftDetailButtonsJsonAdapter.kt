/*
 * Converts GiftDetailButtons to and from a JSON object with Moshi's streaming reader. fromJson
 * matches each key against a fixed options table, reads every value through one shared
 * DetailButton adapter, and keeps the results in locals until the object closes. toJson writes all
 * nine keys back in the same fixed order. The options list and the numbered branches in fromJson
 * must stay in step.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import kr.zalnobex.me.idus.api.model.gift.DetailButton

class GiftDetailButtonsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftDetailButtons>() {

    /**
     * The position of each name is the number selectName returns, so "take_self" is 0 and
     * "ship_info" is 8; inserting or reordering a name shifts every branch in fromJson.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of(
    "take_self",
    "cancel_request",
    "cancel_info",
    "exchange_request",
    "refund_request",
    "refund_info",
    "take",
    "all_cancel",
    "ship_info")

    /**
     * All nine fields share the DetailButton type, so a single adapter serves them all; "takeSelf"
     * is only the name passed with the lookup.
     */
    private val `detailButtonAdapter`: JsonAdapter<DetailButton?> =
        moshi.adapter(DetailButton::class.java, emptySet(), "takeSelf")


    /**
     * Every local starts as null, so a key missing from the input leaves that button null, and a
     * key that appears twice keeps the value read last.
     */
    override fun fromJson(reader: JsonReader): GiftDetailButtons {
        var `takeSelf`: DetailButton? = null
        var `cancelRequest`: DetailButton? = null
        var `cancelInfo`: DetailButton? = null
        var `exchangeRequest`: DetailButton? = null
        var `refundRequest`: DetailButton? = null
        var `refundInfo`: DetailButton? = null
        var `take`: DetailButton? = null
        var `allCancel`: DetailButton? = null
        var `shipInfo`: DetailButton? = null
        // The input must be a JSON object; any other token makes beginObject throw before any
        // field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `takeSelf` = detailButtonAdapter.fromJson(reader)
                1 -> `cancelRequest` = detailButtonAdapter.fromJson(reader)
                2 -> `cancelInfo` = detailButtonAdapter.fromJson(reader)
                3 -> `exchangeRequest` = detailButtonAdapter.fromJson(reader)
                4 -> `refundRequest` = detailButtonAdapter.fromJson(reader)
                5 -> `refundInfo` = detailButtonAdapter.fromJson(reader)
                6 -> `take` = detailButtonAdapter.fromJson(reader)
                7 -> `allCancel` = detailButtonAdapter.fromJson(reader)
                8 -> `shipInfo` = detailButtonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its value leaves the reader on the next key, so
                    // an unrecognised key is dropped without an error.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace lets a caller reading an enclosing document carry on after
        // this object.
        reader.endObject()
        // Keys can arrive in any order, so the data class is built only once the whole object has
        // been read.
        return GiftDetailButtons(
            takeSelf = `takeSelf`,
            cancelRequest = `cancelRequest`,
            cancelInfo = `cancelInfo`,
            exchangeRequest = `exchangeRequest`,
            refundRequest = `refundRequest`,
            refundInfo = `refundInfo`,
            take = `take`,
            allCancel = `allCancel`,
            shipInfo = `shipInfo`
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftDetailButtons?) {
        // Only a non-null value can be written here; a nullable value has to go through the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, and each one is written even when
        // its button is null, which leaves null output to detailButtonAdapter and the writer.
        writer.beginObject()
        writer.name("take_self")
        detailButtonAdapter.toJson(writer, value_.takeSelf)
        writer.name("cancel_request")
        detailButtonAdapter.toJson(writer, value_.cancelRequest)
        writer.name("cancel_info")
        detailButtonAdapter.toJson(writer, value_.cancelInfo)
        writer.name("exchange_request")
        detailButtonAdapter.toJson(writer, value_.exchangeRequest)
        writer.name("refund_request")
        detailButtonAdapter.toJson(writer, value_.refundRequest)
        writer.name("refund_info")
        detailButtonAdapter.toJson(writer, value_.refundInfo)
        writer.name("take")
        detailButtonAdapter.toJson(writer, value_.take)
        writer.name("all_cancel")
        detailButtonAdapter.toJson(writer, value_.allCancel)
        writer.name("ship_info")
        detailButtonAdapter.toJson(writer, value_.shipInfo)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 17
     * for "GiftDetailButtons" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GiftDetailButtons").append(')') }
}
