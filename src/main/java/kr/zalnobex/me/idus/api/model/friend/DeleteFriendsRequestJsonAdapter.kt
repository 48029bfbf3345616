package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes DeleteFriendsRequest. Every property is nullable, so a missing or null key leaves it null.
 */
class DeleteFriendsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteFriendsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val nullableListLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): DeleteFriendsRequest {
        var ids: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = nullableListLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DeleteFriendsRequest(
            ids = ids
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DeleteFriendsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        nullableListLongAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteFriendsRequest)"
}
