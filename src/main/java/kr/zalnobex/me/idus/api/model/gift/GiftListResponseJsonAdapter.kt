/*
 * Converts GiftListResponse to and from JSON by passing each of its four fields to a nested
 * adapter fetched from Moshi at construction. The items list uses whatever adapter Moshi resolves
 * for the v2 GiftItem type, while button and banners both decode GiftLinker, one as a single
 * object and one as a list. fromJson tolerates missing and unknown keys, and toJson writes the
 * four keys in the order of options.
 */
package kr.zalnobex.me.idus.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.gift.GiftItem

class GiftListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftListResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "button", "banners", "pagination_cursor")
    /**
     * Types.newParameterizedType builds List<GiftItem> so that Moshi returns a list adapter that
     * decodes each element as a GiftItem.
     */
    private val giftItemListAdapter: JsonAdapter<List<GiftItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GiftItem::class.java), emptySet(), "items")
    /**
     * The JSON key button is held as the GiftLinker adapter, and the third argument giftEvent only
     * names it in lookup errors.
     */
    private val giftLinkerAdapter: JsonAdapter<GiftLinker?> =
        moshi.adapter(GiftLinker::class.java, emptySet(), "giftEvent")
    private val giftLinkerListAdapter: JsonAdapter<List<GiftLinker>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GiftLinker::class.java), emptySet(), "banners")
    /**
     * Decoding of the pagination cursor is left entirely to the adapter Moshi holds for
     * PaginationCursor.
     */
    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "pagingCursor")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GiftListResponse").append(')')
    }

    /**
     * With an input of {"items":[],"foo":1}, the result has an empty items list, because foo is
     * skipped and the other three fields stay null.
     */
    override fun fromJson(reader: JsonReader): GiftListResponse {
        var items: List<GiftItem>? = null
        var giftEvent: GiftLinker? = null
        var banners: List<GiftLinker>? = null
        var pagingCursor: PaginationCursor? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 3 match items, button, banners and pagination_cursor in options.
            when (reader.selectName(options)) {
                0 -> items = giftItemListAdapter.fromJson(reader)
                1 -> giftEvent = giftLinkerAdapter.fromJson(reader)
                2 -> banners = giftLinkerListAdapter.fromJson(reader)
                3 -> pagingCursor = paginationCursorAdapter.fromJson(reader)
                -1 -> {
                    // The name and the value are both skipped, so the next loop pass reads a fresh
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local giftEvent fills button and pagingCursor fills paginationCursor.
        return GiftListResponse(
            items = items,
            button = giftEvent,
            banners = banners,
            paginationCursor = pagingCursor
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftListResponse?) {
        // A null response is rejected instead of written, and nullSafe is needed to write JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written under its key, and how a null field comes out depends on the
        // nested adapter and the writer.
        writer.beginObject()
        writer.name("items")
        giftItemListAdapter.toJson(writer, value.items)
        writer.name("button")
        giftLinkerAdapter.toJson(writer, value.button)
        writer.name("banners")
        giftLinkerListAdapter.toJson(writer, value.banners)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value.paginationCursor)
        writer.endObject()
    }
}
