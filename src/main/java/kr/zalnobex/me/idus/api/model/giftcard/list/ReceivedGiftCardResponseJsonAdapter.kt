/*
 * Converts ReceivedGiftCardResponse to and from JSON by handing each of its three keys to an
 * adapter that Moshi provides. A list adapter handles items and uses the adapter for
 * ReceivedGiftCard on each element, and two more handle the cursor and the button linker. Unknown
 * keys are skipped, missing ones stay null, and toJson writes items, pagination_cursor and button
 * in that order.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.giftcard.list.ReceivedGiftCard

/**
 * ReceivedGiftCardResponse 클레스의 [JsonAdapter]입니다.
 */
class ReceivedGiftCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceivedGiftCardResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "pagination_cursor", "button")

    /**
     * This is built for the parameterized type List<ReceivedGiftCard>, so Moshi resolves the
     * element adapter itself; an empty JSON array gives an empty list, not null.
     */
    private val listAdapter: JsonAdapter<List<ReceivedGiftCard>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ReceivedGiftCard::class.java
        ), emptySet(), "items"
    )

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "pagingCursor")

    /**
     * The JSON key button feeds the property giftCardEvent, so a search for either name alone will
     * miss the other.
     */
    private val giftCardLinkerAdapter: JsonAdapter<GiftCardLinker?> =
        moshi.adapter(GiftCardLinker::class.java, emptySet(), "giftCardEvent")

    override fun fromJson(reader: JsonReader): ReceivedGiftCardResponse {
        var items: List<ReceivedGiftCard>? = null
        var paginationCursor: PaginationCursor? = null
        var giftCardEvent: GiftCardLinker? = null

        reader.beginObject()
        while (reader.hasNext()) {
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
        // Consumes the closing brace so that a caller reading an enclosing array or object resumes
        // at the next token.
        reader.endObject()

        return ReceivedGiftCardResponse(
            items = items,
            pagingCursor = paginationCursor,
            giftCardEvent = giftCardEvent
        )
    }

    override fun toJson(writer: JsonWriter2, value: ReceivedGiftCardResponse?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(ReceivedGiftCardResponse)"
}
