/*
 * Hand-written Moshi adapter for GiftDetailButtons. All nine fields share the same type, so a
 * single DetailButton adapter, requested once from Moshi, decodes and encodes every one of them;
 * only the key decides which field a value lands in. fromJson reads keys in any order and skips
 * the ones it does not match. toJson names the nine keys in the same order as the options table.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.v2.api.model.gift.DetailButton

class GiftDetailButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<GiftDetailButtons>() {

    /**
     * The index of a name in this list is what selectName returns: "take" is 6 and "ship_info" is
     * 8, matching the when branches below. Inserting a key in the middle would shift every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "take_self",
        "cancel_request",
        "cancel_info",
        "exchange_request",
        "refund_request",
        "refund_info",
        "take",
        "all_cancel",
        "ship_info",
    )
    /**
     * "takeSelf" is only the field name passed to the lookup; the adapter serves all nine fields.
     */
    private val detailButtonAdapter: JsonAdapter<DetailButton?> =
        moshi.adapter(DetailButton::class.java, emptySet(), "takeSelf")

    override fun toString(): String {
        // 39 is the 21-character prefix, plus 17 characters of the class name, plus 1 closing
        // parenthesis.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(GiftDetailButtons)")
            .toString()
    }

    /**
     * Each local starts as null and keeps the last value seen for its key, so an empty object
     * yields a GiftDetailButtons with all nine buttons null.
     */
    override fun fromJson(reader: JsonReader): GiftDetailButtons {
        var takeSelf: DetailButton? = null
        var cancelRequest: DetailButton? = null
        var cancelInfo: DetailButton? = null
        var exchangeRequest: DetailButton? = null
        var refundRequest: DetailButton? = null
        var refundInfo: DetailButton? = null
        var take: DetailButton? = null
        var allCancel: DetailButton? = null
        var shipInfo: DetailButton? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> takeSelf = detailButtonAdapter.fromJson(reader)
                1 -> cancelRequest = detailButtonAdapter.fromJson(reader)
                2 -> cancelInfo = detailButtonAdapter.fromJson(reader)
                3 -> exchangeRequest = detailButtonAdapter.fromJson(reader)
                4 -> refundRequest = detailButtonAdapter.fromJson(reader)
                5 -> refundInfo = detailButtonAdapter.fromJson(reader)
                6 -> take = detailButtonAdapter.fromJson(reader)
                7 -> allCancel = detailButtonAdapter.fromJson(reader)
                8 -> shipInfo = detailButtonAdapter.fromJson(reader)
                -1 -> {
                    // For an unrecognised key, skipName and skipValue together discard the pair
                    // and leave the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GiftDetailButtons(
            takeSelf = takeSelf,
            cancelRequest = cancelRequest,
            cancelInfo = cancelInfo,
            exchangeRequest = exchangeRequest,
            refundRequest = refundRequest,
            refundInfo = refundInfo,
            take = take,
            allCancel = allCancel,
            shipInfo = shipInfo,
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftDetailButtons?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null button is still handed to the adapter after its name, so how nulls appear in the
        // output depends on that adapter and on the writer.
        writer.beginObject()
        writer.name("take_self")
        detailButtonAdapter.toJson(writer, value.takeSelf)
        writer.name("cancel_request")
        detailButtonAdapter.toJson(writer, value.cancelRequest)
        writer.name("cancel_info")
        detailButtonAdapter.toJson(writer, value.cancelInfo)
        writer.name("exchange_request")
        detailButtonAdapter.toJson(writer, value.exchangeRequest)
        writer.name("refund_request")
        detailButtonAdapter.toJson(writer, value.refundRequest)
        writer.name("refund_info")
        detailButtonAdapter.toJson(writer, value.refundInfo)
        writer.name("take")
        detailButtonAdapter.toJson(writer, value.take)
        writer.name("all_cancel")
        detailButtonAdapter.toJson(writer, value.allCancel)
        writer.name("ship_info")
        detailButtonAdapter.toJson(writer, value.shipInfo)
        writer.endObject()
    }
}
