package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes StampPosition. Every property is nullable, so a missing or null key leaves it null.
 */
class StampPositionJsonAdapter(moshi: Moshi) : JsonAdapter<StampPosition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "x")

    override fun fromJson(reader: JsonReader): StampPosition {
        var x: Int? = null
        var y: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> x = nullableIntAdapter.fromJson(reader)
                1 -> y = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = StampPosition(
            x = x,
            y = y
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: StampPosition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        nullableIntAdapter.toJson(writer, value_.x)
        writer.name("y")
        nullableIntAdapter.toJson(writer, value_.y)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StampPosition)"
}
