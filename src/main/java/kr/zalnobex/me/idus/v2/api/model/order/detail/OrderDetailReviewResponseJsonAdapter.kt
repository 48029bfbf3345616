/*
 * Reads and writes OrderDetailReviewResponse, including the error, message and state fields
 * inherited from AbstractLegacyError, which the constructor does not take. fromJson gathers every
 * known key into locals, builds the response from items alone, then assigns the inherited fields
 * afterwards. toJson emits all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class OrderDetailReviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailReviewResponse>() {
    /**
     * Positions 0 to 3 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "items",
            "error",
            "message",
            "state",
        )
    private val itemsAdapter: JsonAdapter<List<OrderDetailReview>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                OrderDetailReview::class.java,
            ),
            emptySet(),
            "items",
        )

    private val errorAdapter: JsonAdapter<LegacyErrorItem?> =
        moshi.adapter(
            LegacyErrorItem::class.java,
            emptySet(),
            "error",
        )

    /**
     * One String adapter serves both message and state.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun fromJson(reader: JsonReader): OrderDetailReviewResponse {
        var items: List<OrderDetailReview>? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null

        // These flags record which inherited keys were present, so a missing key leaves the value
        // set by the superclass instead of overwriting it with null; a key sent as an explicit
        // null still assigns null.
        var hasError = false
        var hasMessage = false
        var hasState = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null items key leaves the list null rather than empty.
                0 ->
                    items =
                        itemsAdapter.fromJson(reader)

                1 -> {
                    error =
                        errorAdapter.fromJson(reader)

                    hasError = true
                }

                2 -> {
                    message =
                        stringAdapter.fromJson(reader)

                    hasMessage = true
                }

                3 -> {
                    state =
                        stringAdapter.fromJson(reader)

                    hasState = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The inherited fields are set after construction because the data class constructor takes
        // items only.
        return OrderDetailReviewResponse(
            items = items,
        ).also {
            if (hasError) it.error = error
            if (hasMessage) it.message = message
            if (hasState) it.state = state
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderDetailReviewResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()

        writer.name("items")
        // Each name is written unconditionally; how a null value then appears is left to the
        // writer.
        itemsAdapter.toJson(writer, value_.items)

        writer.name("error")
        errorAdapter.toJson(writer, value_.error)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("state")
        stringAdapter.toJson(writer, value_.state)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("OrderDetailReviewResponse").append(')')
        }
}
