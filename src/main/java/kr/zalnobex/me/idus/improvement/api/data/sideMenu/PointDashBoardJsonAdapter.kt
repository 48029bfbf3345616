/*
 * Reads and writes a PointDashBoard as a JSON object with three numeric keys, all routed through
 * one shared boxed-Float adapter. fromJson walks the object once, matching each key by its
 * position in options and discarding any other key, then builds the model at the end. toJson
 * writes the same three keys in a fixed order. Keys absent from the input leave their fields null.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonOutput

class PointDashBoardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointDashBoard>() {
    /**
     * Positions here are the indices that selectName returns, so the order must match the when
     * branches in fromJson: point_available is 0 and point_tobe_expire is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("point_available", "point_tobe_add", "point_tobe_expire")

    /**
     * The boxed Float type is used so that a JSON null reads as a null field instead of failing.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "pointAvailable")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PointDashBoard").append(')')
    }

    override fun fromJson(reader: JsonReader): PointDashBoard {
        reader.beginObject()
        var pointAvailable: Float? = null
        var pointTobeAdd: Float? = null
        var pointTobeExpire: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pointAvailable = floatAdapter.fromJson(reader)
                1 -> pointTobeAdd = floatAdapter.fromJson(reader)
                2 -> pointTobeExpire = floatAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointDashBoard(
            pointAvailable = pointAvailable,
            pointTobeAdd = pointTobeAdd,
            pointTobeExpire = pointTobeExpire
        )
    }

    override fun toJson(writer: JsonOutput, value: PointDashBoard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point_available")
        floatAdapter.toJson(writer, value.pointAvailable)
        writer.name("point_tobe_add")
        floatAdapter.toJson(writer, value.pointTobeAdd)
        writer.name("point_tobe_expire")
        floatAdapter.toJson(writer, value.pointTobeExpire)
        writer.endObject()
    }
}
