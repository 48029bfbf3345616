/*
 * Converts OrderHistory to and from JSON by hand. fromJson reads keys in any order into eight
 * nullable locals, skips unknown ones and builds the model once the object closes. toJson writes
 * all eight keys in the order of the options table. Strings, the state enum and the nested oh_info
 * object each go through an adapter fetched from Moshi when this adapter is built.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.api.model.order.detail.OrderHistory

class OrderHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderHistory>() {

    /**
     * Each name's position is the index selectName returns, so this list must stay aligned with
     * branches 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid", "created", "modified",
            "oh_artistuuid", "oh_orderuuid", "oh_useruuid",
            "oh_state", "oh_info"
        )

    /**
     * Shared by all six string fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val stateAdapter: JsonAdapter<OrderStateType?> =
        moshi.adapter(OrderStateType::class.java, emptySet(), "state")

    /**
     * The nested oh_info object is decoded and encoded by whatever adapter Moshi supplies for
     * OrderStateInformation.
     */
    private val stateInfoAdapter: JsonAdapter<OrderStateInformation?> =
        moshi.adapter(OrderStateInformation::class.java, emptySet(), "stateInfo")

    override fun fromJson(
        reader: JsonReader
    ): OrderHistory {
        reader.beginObject()

        var uuid: String? = null
        var created: String? = null
        var modified: String? = null

        var artistUuid: String? = null
        var orderUuid: String? = null
        var userUuid: String? = null

        var state: OrderStateType? = null
        var stateInfo: OrderStateInformation? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> created = stringAdapter.fromJson(reader)
                2 -> modified = stringAdapter.fromJson(reader)
                3 -> artistUuid = stringAdapter.fromJson(reader)
                4 -> orderUuid = stringAdapter.fromJson(reader)
                5 -> userUuid = stringAdapter.fromJson(reader)
                6 -> state = stateAdapter.fromJson(reader)
                7 -> stateInfo = stateInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No field is required, so an empty object yields an OrderHistory with every property
        // null.
        return OrderHistory(
            uuid = uuid,
            created = created,
            modified = modified,
            artistUuid = artistUuid,
            orderUuid = orderUuid,
            userUuid = userUuid,
            state = state,
            stateInfo = stateInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderHistory?
    ) {
        // A null value is rejected here; a nullSafe wrapper has to deal with null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("modified")
        stringAdapter.toJson(writer, value_.modified)

        writer.name("oh_artistuuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("oh_orderuuid")
        stringAdapter.toJson(writer, value_.orderUuid)
        writer.name("oh_useruuid")
        stringAdapter.toJson(writer, value_.userUuid)

        writer.name("oh_state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("oh_info")
        stateInfoAdapter.toJson(writer, value_.stateInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("OrderHistory").append(')')
        }
    }
}
