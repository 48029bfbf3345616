/*
 * Maps Point to and from a JSON object with keys available, used and have, and one shared nullable
 * integer adapter decodes all three. fromJson fills locals as names arrive in any order and builds
 * the Point once the object ends. toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.checkout.Point

class PointJsonAdapter(moshi: Moshi) : JsonAdapter<Point>() {

    private val options = JsonReader.Options.of("available", "used", "have")
    /**
     * javaObjectType asks for the boxed Integer, so a JSON null decodes to null instead of failing
     * as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "available")

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(")
            append("Point")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Point {
        reader.beginObject()
        var available: Int? = null
        var used: Int? = null
        // A key absent from the object leaves its local null, and a repeated key keeps its last
        // value.
        var have: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> available = nullableIntAdapter.fromJson(reader)
                1 -> used = nullableIntAdapter.fromJson(reader)
                2 -> have = nullableIntAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // selectName does not consume a name it fails to match, so skipName must run
                    // before skipValue discards the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Point(
            available = available,
            used = used,
            have = have
        )
    }

    override fun toJson(writer: JsonWriter, value: Point?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        nullableIntAdapter.toJson(writer, value.available)
        writer.name("used")
        nullableIntAdapter.toJson(writer, value.used)
        writer.name("have")
        nullableIntAdapter.toJson(writer, value.have)
        writer.endObject()
    }
}
