/*
 * Reads and writes GiftListResponse as a JSON object with the keys items, button, banners and
 * pagination_cursor. fromJson iterates the keys and selects each by its index in options. It then
 * delegates to the list, GiftLinker or PaginationCursor adapters built in the constructor and
 * builds the response once the object ends. GiftLinker appears both alone, for button, and as a
 * list element, for banners, so it gets a plain adapter and a list adapter. toJson writes the four
 * keys in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import rf.JsonWriter
import rf.Types

class GiftListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftListResponse>() {
    /**
     * Indices 0 to 3 here must agree with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "button",
        "banners",
        "pagination_cursor"
    )

    /**
     * Builds a parameterized List type so each element is read by the GiftItem adapter.
     */
    private val giftItemListAdapter: JsonAdapter<List<GiftItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GiftItem::class.java), emptySet(),
        "items")

    private val giftLinkerAdapter: JsonAdapter<GiftLinker?> =
        moshi.adapter(GiftLinker::class.java, emptySet(), "giftEvent")

    private val giftLinkerListAdapter: JsonAdapter<List<GiftLinker>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GiftLinker::class.java),
            emptySet(), "banners")

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "pagingCursor")

    override fun fromJson(reader: JsonReader): GiftListResponse {
        var result: GiftListResponse
        reader.beginObject()
        var items: List<GiftItem>? = null
        var button: GiftLinker? = null
        var banners: List<GiftLinker>? = null
        var paginationCursor: PaginationCursor? = null
        // Keys that are not present stay null, and duplicate keys keep the last value read.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their full values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> items = giftItemListAdapter.fromJson(reader)
                1 -> button = giftLinkerAdapter.fromJson(reader)
                2 -> banners = giftLinkerListAdapter.fromJson(reader)
                3 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        result = GiftListResponse(
            items = items,
            button = button,
            banners = banners,
            paginationCursor = paginationCursor
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: GiftListResponse?) {
        // Rejects a null response object rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    /**
     * Capacity 38 is the length of "GeneratedJsonAdapter(GiftListResponse)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GiftListResponse").append(')')
    }
}
