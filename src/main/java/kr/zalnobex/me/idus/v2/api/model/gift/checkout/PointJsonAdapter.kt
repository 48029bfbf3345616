/*
 * Converts Point to and from JSON with one nullable Int adapter shared by all three keys. fromJson
 * scans the object's names in any order, leaves null for keys that never appear, and builds the
 * Point at the end. toJson writes available, used and have in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonOutput

class PointJsonAdapter(moshi: Moshi) : JsonAdapter<Point>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available", "used", "have")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which matches the Int? declaration.
     * The same instance also serves used and have.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "available")

    override fun fromJson(reader: JsonReader): Point {
        reader.beginObject()

        var available: Int? = null
        var used: Int? = null
        var have: Int? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> available = integerAdapter.fromJson(reader)
                1 -> used = integerAdapter.fromJson(reader)
                2 -> have = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Point(
            available,
            used,
            have
        )
    }

    override fun toJson(writer: JsonOutput, value: Point?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        integerAdapter.toJson(writer, value.available)
        writer.name("used")
        integerAdapter.toJson(writer, value.used)
        writer.name("have")
        integerAdapter.toJson(writer, value.have)
        writer.endObject()
    }

    /**
     * 27 = 21 + 5 for "Point" + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Point").append(')') }
}
