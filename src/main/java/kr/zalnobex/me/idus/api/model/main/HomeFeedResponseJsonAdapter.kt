/*
 * Converts HomeFeedResponse to and from JSON with the keys unit_header, items and
 * pagination_cursor. Each value goes to an adapter that Moshi supplies for UnitHeader, a List of
 * FeedProductItem, or PaginationCursor; these adapters are built once in the constructor and
 * reused. HomeFeedResponse declares no defaults, so fromJson needs no presence mask, and any
 * absent key reaches the constructor as null.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

class HomeFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "unit_header",
        "items",
        "pagination_cursor",
    )
    val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(
        UnitHeader::class.java,
        emptySet(),
        "unitHeader",
    )
    /**
     * Types.newParameterizedType builds the List<FeedProductItem> type, so Moshi returns a list
     * adapter that decodes each element with its FeedProductItem adapter.
     */
    val itemListAdapter: JsonAdapter<List<FeedProductItem?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FeedProductItem::class.java,
        ),
        emptySet(),
        "items",
    )
    val paginationCursorAdapter: JsonAdapter<PaginationCursor?> = moshi.adapter(
        PaginationCursor::class.java,
        emptySet(),
        "paginationCursor",
    )

    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var unitHeader: UnitHeader? = null
        var items: List<FeedProductItem?>? = null
        var paginationCursor: PaginationCursor? = null
        while (reader.hasNext()) {
            val name: Int = reader.selectName(this.options)
            when (name) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> unitHeader = this.unitHeaderAdapter.fromJson(reader)
                1 -> items = this.itemListAdapter.fromJson(reader)
                2 -> paginationCursor = this.paginationCursorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every parameter is nullable and has no default, so an empty object {} yields a response
        // whose three properties are all null.
        return HomeFeedResponse(unitHeader, items, paginationCursor)
    }

    public override fun toJson(writer: JsonWriter2, value_: Any?) {
        val value: HomeFeedResponse? = value_ as HomeFeedResponse?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of options, whatever order they arrived in.
        writer.beginObject()
        writer.name("unit_header")
        this.unitHeaderAdapter.toJson(writer, value.unitHeader)
        writer.name("items")
        this.itemListAdapter.toJson(writer, value.items)
        writer.name("pagination_cursor")
        this.paginationCursorAdapter.toJson(writer, value.paginationCursor)
        writer.endObject()
    }

    public override fun toString(): String {
        return StringBuilder(38).apply {
            append("GeneratedJsonAdapter")
            append("(HomeFeedResponse)")
        }.toString()
    }
}
