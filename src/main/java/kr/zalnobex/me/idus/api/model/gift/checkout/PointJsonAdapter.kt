/*
 * Converts Point to and from a JSON object, matching keys by their position in a fixed option
 * table. fromJson walks the object once and hands each known key to one shared nullable Int
 * adapter. It skips unknown keys, then builds a Point, so a key that is absent from the input
 * leaves its property null. toJson writes all three keys in a fixed order and emits JSON null for
 * any absent value.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.api.model.gift.checkout.Point

class PointJsonAdapter(moshi: Moshi) : JsonAdapter<Point>() {
    /**
     * selectName returns the position of a key in this list, so reordering the list breaks the
     * numbered when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("available", "used", "have")
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "available")

    override fun fromJson(reader: JsonReader): Point {
        var availablePoint: Int? = null
        var usedPoint: Int? = null
        var havePoint: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> availablePoint = nullableIntAdapter.fromJson(reader)
                1 -> usedPoint = nullableIntAdapter.fromJson(reader)
                2 -> havePoint = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Point(
            availablePoint,
            usedPoint,
            havePoint
        )
    }

    override fun toJson(writer: JsonWriter, value: Point?) {
        // A null value is a caller error here; nullable values must go through a nullSafe()
        // wrapper.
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

    override fun toString(): String {
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(Point)")
        return sb.toString()
    }
}
