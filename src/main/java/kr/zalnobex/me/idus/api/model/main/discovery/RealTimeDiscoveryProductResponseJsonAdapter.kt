/*
 * Parses and writes the paged wrapper, in which "item" is required and "pagination_cursor" is
 * optional. The item is handed to the RealTimeDiscoveryProduct adapter obtained from Moshi. The
 * cursor goes to the PaginationCursor adapter.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.api.model.base.PaginationCursor

class RealTimeDiscoveryProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RealTimeDiscoveryProductResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "item",
        "pagination_cursor"
    )

    private val realTimeDiscoveryProductAdapter: JsonAdapter<RealTimeDiscoveryProduct> =
        moshi.adapter(RealTimeDiscoveryProduct::class.java, emptySet(), "item")

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "paginationCursor")

    /**
     * item is enforced twice: an explicit JSON null fails at the read, and a missing key fails
     * after the object closes, so the constructor never receives null.
     */
    override fun fromJson(reader: JsonReader): RealTimeDiscoveryProductResponse? {
        reader.beginObject()
        var item: RealTimeDiscoveryProduct? = null
        var paginationCursor: PaginationCursor? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Thrown when "item" is present but its value reads as null; Util.unexpectedNull
                // builds the error from the property name, the JSON name and the reader.
                0 -> item = realTimeDiscoveryProductAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("item", "item", reader)
                1 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // item can still be null here only if no "item" key appeared, and missingProperty reports
        // that case.
        return RealTimeDiscoveryProductResponse(
            item = item ?: throw Util.missingProperty("item", "item", reader),
            paginationCursor = paginationCursor
        )
    }

    /**
     * Null throws; otherwise item and pagination_cursor are written in that order.
     */
    override fun toJson(writer: JsonWriter, value_: RealTimeDiscoveryProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        realTimeDiscoveryProductAdapter.toJson(writer, value_.item)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value_.paginationCursor)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 = 21 + 32 characters for "RealTimeDiscoveryProductResponse" + 1.
        return buildString(54) {
            append("GeneratedJsonAdapter(")
            append("RealTimeDiscoveryProductResponse")
            append(')')
        }
    }
}
