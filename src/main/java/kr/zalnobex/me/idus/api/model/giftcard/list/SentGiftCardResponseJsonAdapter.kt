/*
 * Converts SentGiftCardResponse to and from JSON with three delegated adapters. A list adapter
 * built for List<SentGiftCard> decodes each element through the SentGiftCard adapter that Moshi
 * resolves, one adapter handles PaginationCursor, and one handles GiftCardLinker under the key
 * button. Reading accepts any key order, skips unknown keys and leaves missing ones null. Writing
 * a non-null value emits items, pagination_cursor and button in that order.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.SentGiftCard

/**
 * SentGiftCardResponse 클레스의 [JsonAdapter]입니다.
 */
class SentGiftCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentGiftCardResponse>() {

    /**
     * Position in this list is the index that selectName returns, 0 for items through 2 for
     * button.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "pagination_cursor", "button")

    private val listAdapter: JsonAdapter<List<SentGiftCard>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SentGiftCard::class.java
        ), emptySet(), "items"
    )

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "pagingCursor")

    private val giftCardLinkerAdapter: JsonAdapter<GiftCardLinker?> =
        moshi.adapter(GiftCardLinker::class.java, emptySet(), "giftCardEvent")

    override fun fromJson(reader: JsonReader): SentGiftCardResponse {
        var items: List<SentGiftCard>? = null
        var paginationCursor: PaginationCursor? = null
        var giftCardEvent: GiftCardLinker? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is decoded again, and its later value replaces the
            // earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> items = listAdapter.fromJson(reader)
                1 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
                2 -> giftCardEvent = giftCardLinkerAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SentGiftCardResponse(
            items = items,
            pagingCursor = paginationCursor,
            giftCardEvent = giftCardEvent
        )
    }

    override fun toJson(writer: JsonWriter2, value: SentGiftCardResponse?) {
        // Throws for a null response; a caller that allows null must wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value.items)

        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value.pagingCursor)

        writer.name("button")
        giftCardLinkerAdapter.toJson(writer, value.giftCardEvent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SentGiftCardResponse)"
}
