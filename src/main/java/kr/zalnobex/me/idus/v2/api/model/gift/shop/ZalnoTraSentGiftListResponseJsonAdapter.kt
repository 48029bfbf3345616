/*
 * Converts ZalnoTraSentGiftListResponse to and from a JSON object whose only recognised key is
 * items, a list of GiftItem decoded by an adapter Moshi builds for List<GiftItem>. Every other key
 * is skipped along with its value. An object without items produces a response whose items is
 * null, and toJson always writes the single items key.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 선물샵 > 보낸 선물 내역 응답값 JSON 어댑터
 */
class ZalnoTraSentGiftListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraSentGiftListResponse>() {

    private val options = JsonReader.Options.of("items")

    private val itemListAdapter = moshi.adapter<List<GiftItem>>(
            Types.newParameterizedType(
                    List::class.java,
                    GiftItem::class.java
            ),
            emptySet(),
            "items"
    )

    override fun fromJson(reader: JsonReader): ZalnoTraSentGiftListResponse? {
        reader.beginObject()
        var items: List<GiftItem>? = null
        while (reader.hasNext()) {
            // With one option, selectName yields 0 for items and -1 otherwise. The -1 case leaves
            // the name unread, so skipName must run before skipValue.
            if (reader.selectName(options) == 0) {
                items = itemListAdapter.fromJson(reader)
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return ZalnoTraSentGiftListResponse(items)
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraSentGiftListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemListAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * Capacity 50 is the length of "GeneratedJsonAdapter(ZalnoTraSentGiftListResponse)".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("ZalnoTraSentGiftListResponse")
        append(')')
    }
}
