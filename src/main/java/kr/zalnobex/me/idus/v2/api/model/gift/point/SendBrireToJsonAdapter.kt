/*
 * Converts SendBrireTo to and from JSON using four keys: receive_history_id, receiver_cellphone,
 * status and point. fromJson reads the keys into locals, skips unknown pairs and then builds the
 * object. toJson writes the keys in options order, with status before point.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendBrireToJsonAdapter(moshi: Moshi) : JsonAdapter<SendBrireTo>() {
    /**
     * selectName returns these positions as indexes 0 to 3. The branch numbers in fromJson depend
     * on this order, not on the order of the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receive_history_id",
        "receiver_cellphone",
        "status",
        "point"
    )

    /**
     * This single String adapter serves id, receiverPhoneNumber and status.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Integer type lets a JSON null for point come back as null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "point")

    override fun fromJson(reader: JsonReader): SendBrireTo {
        reader.beginObject()
        var id: String? = null
        var receiverPhoneNumber: String? = null
        var point: Int? = null
        var status: String? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    receiverPhoneNumber = stringAdapter.fromJson(reader)
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                }
                3 -> {
                    point = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, so nested data under an unknown key does
                    // not throw off the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its argument null, so an empty object {} gives all four properties
        // null.
        return SendBrireTo(
            id = id,
            receiverPhoneNumber = receiverPhoneNumber,
            point = point,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendBrireTo?) {
        // Null objects are not written here; only the fields inside an object may be null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The output keys match the options list, so a round trip reads back the same fields.
        writer.beginObject()
        writer.name("receive_history_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("receiver_cellphone")
        stringAdapter.toJson(writer, value_.receiverPhoneNumber)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("point")
        integerAdapter.toJson(writer, value_.point)
        writer.endObject()
    }

    /**
     * The 35 is only the initial buffer capacity.
     */
    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(").append("SendBrireTo").append(')') }
}
