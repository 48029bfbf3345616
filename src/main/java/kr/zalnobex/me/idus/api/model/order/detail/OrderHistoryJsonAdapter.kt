/*
 * Converts between OrderHistory objects and JSON objects keyed by uuid, created, modified and five
 * oh_-prefixed keys. The three value adapters are resolved from the Moshi instance once, at
 * construction, and reused on every call. fromJson makes one pass over the object, matching each
 * key against the options table and sending its value to the string, state-type or state-info
 * adapter. Keys may arrive in any order. toJson writes the same eight keys back in the options
 * order and rejects a null OrderHistory outright.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderStateInformation

internal class OrderHistoryJsonAdapter(moshi : Moshi) : JsonAdapter<OrderHistory>(){

    /**
     * Each key's position in this list is the number that the when in fromJson matches on, so
     * reordering or inserting a key here means renumbering those branches too.
     */
    private val options = JsonReader.Options.of("uuid",
                                                         "created",
                                                         "modified",
                                                         "oh_artistuuid",
                                                         "oh_orderuuid",
                                                         "oh_useruuid",
                                                         "oh_state",
                                                         "oh_info")

    /**
     * One string adapter serves all six text keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    private val stateTypeAdapter = moshi.adapter<OrderStateType>(OrderStateType::class.java, emptySet(), "state")
    private val stateInfoAdapter = moshi.adapter<OrderStateInformation>(OrderStateInformation::class.java, emptySet(), "stateInfo")

    override fun fromJson(reader: JsonReader) : OrderHistory{
        reader.beginObject()

        var uuid : String? = null
        var created: String? = null
        var modified: String? = null
        var artistUuid: String? = null
        var orderUuid: String? = null
        var userUuid: String? = null
        var state: OrderStateType? = null
        var stateInfo: OrderStateInformation? = null

        // A key repeated in the input overwrites its earlier value, so the last occurrence wins. A
        // key absent from the input leaves its variable null.
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> created = stringAdapter.fromJson(reader)
                2 -> modified = stringAdapter.fromJson(reader)
                3 -> artistUuid = stringAdapter.fromJson(reader)
                4 -> orderUuid = stringAdapter.fromJson(reader)
                5 -> userUuid = stringAdapter.fromJson(reader)
                6 -> state = stateTypeAdapter.fromJson(reader)
                7 -> stateInfo = stateInfoAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a key outside options, so the name and its whole
                    // value, nested objects included, are skipped to keep the reader on the next
                    // key.
                    reader.skipName()
                    reader.skipValue() }
            }
        }

        // Consumes the closing brace; without it the enclosing reader would still be positioned
        // inside this object.
        reader.endObject()

        // Every field is passed as read, so any of them may be null in the result, and an empty
        // object yields all eight as null.
        return OrderHistory(uuid, created, modified, artistUuid, orderUuid, userUuid, state, stateInfo)
    }

    override fun toJson(writer: JsonWriter2, value: OrderHistory?) {
        // Only a non-null OrderHistory can be written; a caller holding a nullable value needs the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so output from this method reads
        // back through fromJson branch by branch.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer,value.uuid)
        writer.name("created")
        stringAdapter.toJson(writer,value.created)
        writer.name("modified")
        stringAdapter.toJson(writer,value.modified)
        writer.name("oh_artistuuid")
        stringAdapter.toJson(writer,value.artistUuid)
        writer.name("oh_orderuuid")
        stringAdapter.toJson(writer,value.orderUuid)
        writer.name("oh_useruuid")
        stringAdapter.toJson(writer,value.userUuid)
        writer.name("oh_state")
        stateTypeAdapter.toJson(writer,value.state)
        writer.name("oh_info")
        stateInfoAdapter.toJson(writer,value.stateInfo)
        writer.endObject()

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderHistory)"
    }
}
