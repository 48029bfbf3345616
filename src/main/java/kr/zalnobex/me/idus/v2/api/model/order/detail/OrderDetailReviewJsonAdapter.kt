/*
 * Decodes and encodes OrderDetailReview by hand. fromJson walks the object's keys and collects
 * uuid and removeState into locals before building the model, and toJson writes both keys back in
 * a fixed order. Both directions use the same field adapters, which are resolved once from Moshi
 * when this adapter is constructed.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsoninternal.Util
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailReview

class OrderDetailReviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailReview>() {

    /**
     * Index order matters here: selectName returns 0 for uuid and 1 for removeState, matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "removeState"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "_removeState")

    override fun fromJson(reader: JsonReader): OrderDetailReview {
        reader.beginObject()
        var uuid: String? = null
        var removeState: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null uuid fails at once, while an absent uuid fails only after the loop
                // ends.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid",
                    reader
                )
                // removeState may be null or absent; either way it stays null.
                1 -> removeState = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderDetailReview(
            _removeState = removeState,
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderDetailReview?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("removeState")
        integerAdapter.toJson(writer, value_._removeState)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 fits the result exactly: 21 characters of prefix, 17 for the class name and
        // one parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("OrderDetailReview").append(')')
        }
    }
}
