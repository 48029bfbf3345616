/*
 * Maps SentGiftCardResponse to and from a JSON object with the keys items, pagination_cursor and
 * button. A parameterized list adapter reads and writes the items through the SentGiftCard adapter
 * Moshi resolves. The cursor and the button each go to their own adapter. fromJson ignores unknown
 * keys and leaves missing ones null; toJson always writes all three names.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

import json.ObjectWriter
import com.squareup.moshi.Types

class SentGiftCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SentGiftCardResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "pagination_cursor", "button")
    /**
     * The parameterized type List<SentGiftCard> lets Moshi choose the element adapter, which a
     * bare List class could not.
     */
    private val listAdapter: JsonAdapter<List<SentGiftCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SentGiftCard::class.java), emptySet(), "items")
    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "pagingCursor")
    private val giftCardLinkerAdapter: JsonAdapter<GiftCardLinker?> =
        moshi.adapter(GiftCardLinker::class.java, emptySet(), "giftCardEvent")

    override fun fromJson(reader: JsonReader): SentGiftCardResponse {
        reader.beginObject()
        var items: List<SentGiftCard>? = null
        var pagingCursor: PaginationCursor? = null
        var giftCardEvent: GiftCardLinker? = null
        while (reader.hasNext()) {
            // 0 is items, 1 is pagination_cursor and 2 is button, stored as giftCardEvent; the
            // order comes from options above.
            when (reader.selectName(options)) {
                0 -> items = listAdapter.fromJson(reader)
                1 -> pagingCursor = paginationCursorAdapter.fromJson(reader)
                2 -> giftCardEvent = giftCardLinkerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing items key yields null, while [] yields an empty list.
        return SentGiftCardResponse(items, pagingCursor, giftCardEvent)
    }

    override fun toJson(writer: ObjectWriter, value: SentGiftCardResponse?) {
        if (value == null) {
            // A null response is refused here unless the adapter is wrapped in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value.pagingCursor)
        writer.name("button")
        giftCardLinkerAdapter.toJson(writer, value.giftCardEvent)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21 for the prefix + 20 for SentGiftCardResponse + 1 for the parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SentGiftCardResponse").append(')')
        }
    }
}
