/*
 * Maps ReceivedGiftCardResponse to and from a JSON object with the keys items, pagination_cursor
 * and button. The items list goes through a Moshi list adapter for List<ReceivedGiftCard>, which
 * reads each element with the ReceivedGiftCard adapter Moshi finds. The cursor and the button use
 * their own resolved adapters. Unknown keys are skipped and missing keys stay null.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

import json.ObjectWriter
import com.squareup.moshi.Types

class ReceivedGiftCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedGiftCardResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "pagination_cursor", "button")
    /**
     * Types.newParameterizedType builds the full List<ReceivedGiftCard> type. List::class.java
     * alone carries no element type, so Moshi could not pick an adapter for the elements.
     */
    private val listAdapter: JsonAdapter<List<ReceivedGiftCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReceivedGiftCard::class.java), emptySet(), "items")
    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "pagingCursor")
    private val giftCardLinkerAdapter: JsonAdapter<GiftCardLinker> =
        moshi.adapter(GiftCardLinker::class.java, emptySet(), "giftCardEvent")

    override fun fromJson(reader: JsonReader): ReceivedGiftCardResponse {
        reader.beginObject()
        var items: List<ReceivedGiftCard>? = null
        var pagingCursor: PaginationCursor? = null
        var giftCardEvent: GiftCardLinker? = null
        while (reader.hasNext()) {
            // Indexes follow the options order: 0 is items, 1 is pagination_cursor and 2 is
            // button, which fills giftCardEvent.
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
        // An empty items array gives an empty list, while a missing items key gives null, so
        // callers handle both.
        return ReceivedGiftCardResponse(items, pagingCursor, giftCardEvent)
    }

    override fun toJson(writer: ObjectWriter, value: ReceivedGiftCardResponse?) {
        if (value == null) {
            // To write a null response, callers wrap this adapter in nullSafe().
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
        // 46 = 21 for the prefix + 24 for ReceivedGiftCardResponse + 1 for the parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("ReceivedGiftCardResponse").append(')')
        }
    }
}
