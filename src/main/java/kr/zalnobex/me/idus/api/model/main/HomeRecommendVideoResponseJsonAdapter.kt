/*
 * Converts HomeRecommendVideoResponse to and from JSON with Moshi. The constructor caches one
 * adapter per property type plus a two-entry key table. fromJson matches each key against that
 * table and passes its value to the cached adapter, and toJson writes unit_header and then item.
 * The table's order fixes the indices 0 and 1 that fromJson branches on.
 */
package kr.zalnobex.me.idus.api.model.main

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import moshi.JsonWriter

class HomeRecommendVideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeRecommendVideoResponse>() {
    val options: JsonReader.Options
    val nullableUnitHeaderAdapter: JsonAdapter<UnitHeader?>
    val nullableVideoItemResponseAdapter: JsonAdapter<VideoItemResponse?>
    override fun fromJson(reader: JsonReader): HomeRecommendVideoResponse? {
        reader.beginObject()
        var unitHeader: UnitHeader? = null
        var item: VideoItemResponse? = null
        while (reader.hasNext()) {
            // Keys may arrive in either order. A repeated key keeps its last value, and a missing
            // key leaves its local null.
            when (reader.selectName(options)) {
                0 -> unitHeader = nullableUnitHeaderAdapter.fromJson(reader)
                1 -> item = nullableVideoItemResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The arguments are positional and follow the constructor's order, unitHeader then item.
        return HomeRecommendVideoResponse(unitHeader, item)
    }

    override fun toJson(writer: JsonWriter, value: HomeRecommendVideoResponse?) {
        // Rejects a null value instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit_header")
        nullableUnitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("item")
        nullableVideoItemResponseAdapter.toJson(writer, value.item)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument equals the literal's length: 21 + 26 + 1 = 48 characters.
        return GenericCallbackHolder.concatWithCapacity(48, "GeneratedJsonAdapter(HomeRecommendVideoResponse)")
    }

    /**
     * Runs during construction, so both adapters and the key table exist before any read or write.
     */
    init {
        val options: JsonReader.Options = JsonReader.Options.of("unit_header", "item")
        this.options = options
        val emptySet: Set<Annotation> = emptySet()
        val typeToken: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java, emptySet, "unitHeader")
        nullableUnitHeaderAdapter = typeToken
        val typeToken2: JsonAdapter<VideoItemResponse?> =
            moshi.adapter(VideoItemResponse::class.java, emptySet, "item")
        nullableVideoItemResponseAdapter = typeToken2
    }
}
