/*
 * Moshi adapter for ReceivedBrireTo. fromJson steps through the object and stores each recognised
 * value in a local. toJson writes the six keys in the options order, using one String adapter for
 * five fields and a boxed Int adapter for "point".
 */
package kr.zalnobex.me.idus.v2.api.model.gift.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo

class ReceivedBrireToJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedBrireTo>(){
    /**
     * Here "point" comes before "expired_at", so index 4 is point and index 5 is expiredAt, unlike
     * the constructor order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receive_history_id", "giver_user_name", "giver_cellphone",
            "giver_picture", "point", "expired_at")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "point")

    override fun fromJson(reader: JsonReader): ReceivedBrireTo {
        var id: String? = null
        var giverName: String? = null
        var giverPhoneNumber: String? = null
        var imageUrl: String? = null
        var expiredAt: String? = null
        var point: Int? = null
        reader.beginObject()
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    // -1 means the key is not in options, so the name and its value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> giverName = stringAdapter.fromJson(reader)
                2 -> giverPhoneNumber = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                // Indices come from the options list, so 4 maps to point even though point is the
                // constructor's last parameter.
                4 -> point = integerAdapter.fromJson(reader)
                5 -> expiredAt = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional in constructor order, so expiredAt comes before point here;
        // swapping them would not compile because their types differ.
        return ReceivedBrireTo(id, giverName, giverPhoneNumber, imageUrl, expiredAt, point)
    }

    override fun toJson(writer: JsonWriter, value_: ReceivedBrireTo?) {
        if (value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receive_history_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("giver_user_name")
        stringAdapter.toJson(writer, value_.giverName)
        writer.name("giver_cellphone")
        stringAdapter.toJson(writer, value_.giverPhoneNumber)
        writer.name("giver_picture")
        // The local imageUrl in fromJson and the property giverImageUrl carry the same
        // "giver_picture" value.
        stringAdapter.toJson(writer, value_.giverImageUrl)
        writer.name("point")
        integerAdapter.toJson(writer, value_.point)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value_.expiredAt)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ReceivedBrireTo").append(')')
        }
    }
}
