/*
 * Reads and writes InfoOrderSummary as a flat JSON object whose keys match the property names.
 * fromJson starts every field at null and loops over the object's names, matching each against
 * options by index to fill the matching local. It builds the summary after endObject consumes the
 * closing brace. toJson writes the same eleven keys in the same order through one shared
 * nullable-String adapter.
 */
package kr.zalnobex.me.idus.presentation.order.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * JSON serialization for [InfoOrderSummary]
 */
class InfoOrderSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoOrderSummary>() {
    /**
     * selectName returns a name's position in this list, so the when branches 0 to 10 depend on
     * this exact order; a new key needs both an entry here and a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderUuid", "artistUuid", "userUuid", "orderState", "paymentMethod", "artistName", "productName", "mainProductImageSrc", "productImageSrc", "orderHistoryCause", "orderHistoryCauseMessage")

    /**
     * One nullable-String adapter serves all eleven fields, even though its name argument says
     * orderUuid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderUuid")

    /**
     * Example: {"orderUuid":"a1","extra":5,"productName":"mug"} sets orderUuid to a1 through index
     * 0, skips extra, sets productName through index 6 and leaves the other nine fields null. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): InfoOrderSummary {
        var orderUuid: String? = null
        var artistUuid: String? = null
        var userUuid: String? = null
        var orderState: String? = null
        var paymentMethod: String? = null
        var artistName: String? = null
        var productName: String? = null
        var mainProductImageSrc: String? = null
        var productImageSrc: String? = null
        var orderHistoryCause: String? = null
        var orderHistoryCauseMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderUuid = stringAdapter.fromJson(reader)
                1 -> artistUuid = stringAdapter.fromJson(reader)
                2 -> userUuid = stringAdapter.fromJson(reader)
                3 -> orderState = stringAdapter.fromJson(reader)
                4 -> paymentMethod = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> productName = stringAdapter.fromJson(reader)
                7 -> mainProductImageSrc = stringAdapter.fromJson(reader)
                8 -> productImageSrc = stringAdapter.fromJson(reader)
                9 -> orderHistoryCause = stringAdapter.fromJson(reader)
                10 -> orderHistoryCauseMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value, which leaves the reader on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object yields a summary with all eleven values null.
        return InfoOrderSummary(
            orderUuid = orderUuid,
            artistUuid = artistUuid,
            userUuid = userUuid,
            orderState = orderState,
            paymentMethod = paymentMethod,
            artistName = artistName,
            productName = productName,
            mainProductImageSrc = mainProductImageSrc,
            productImageSrc = productImageSrc,
            orderHistoryCause = orderHistoryCause,
            orderHistoryCauseMessage = orderHistoryCauseMessage
        )
    }

    /**
     * A null value throws; callers that need null output must wrap the adapter with nullSafe().
     * Each call writes every key, in the options order.
     */
    override fun toJson(writer: l_2, value: InfoOrderSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("orderUuid")
        stringAdapter.toJson(writer, value.orderUuid)

        writer.name("artistUuid")
        stringAdapter.toJson(writer, value.artistUuid)

        writer.name("userUuid")
        stringAdapter.toJson(writer, value.userUuid)

        writer.name("orderState")
        stringAdapter.toJson(writer, value.orderState)

        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value.paymentMethod)

        writer.name("artistName")
        stringAdapter.toJson(writer, value.artistName)

        writer.name("productName")
        stringAdapter.toJson(writer, value.productName)

        writer.name("mainProductImageSrc")
        stringAdapter.toJson(writer, value.mainProductImageSrc)

        writer.name("productImageSrc")
        stringAdapter.toJson(writer, value.productImageSrc)

        writer.name("orderHistoryCause")
        stringAdapter.toJson(writer, value.orderHistoryCause)

        writer.name("orderHistoryCauseMessage")
        stringAdapter.toJson(writer, value.orderHistoryCauseMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${InfoOrderSummary::class.java.simpleName})"
}
