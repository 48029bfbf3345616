/*
 * Converts DorveZoHistoryResponse to and from JSON by handing each of its three keys to a child
 * adapter obtained from Moshi in the constructor. fromJson reads the object in one pass. It routes
 * each known key by its Options index, skips the rest, and then builds the response. toJson writes
 * the same three keys in the same order. The list adapter resolves the element adapter for
 * DorveZoHistory, so each entry is parsed by whatever adapter Moshi holds for that type.
 */
package kr.zalnobex.me.idus.api.model.giftcard.point

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.giftcard.list.GiftCardLinker

public class DorveZoHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DorveZoHistoryResponse>() {
  /**
   * The button key is stored in giftCardEvent. The order here fixes the indices 0 to 2 that
   * fromJson branches on.
   */
  private val options: Options = Options.of("items", "pagination_cursor", "button")

  /**
   * The element type is given through Types, so each list element is read as a
   * DorveZoHistory.
   */
  private val listAdapter: JsonAdapter<List<DorveZoHistory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DorveZoHistory::class.java),
      emptySet(), "items")

  /**
   * The JSON shape of PaginationCursor and GiftCardLinker is defined by whatever adapters Moshi
   * has for those types, not here.
   */
  private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
      moshi.adapter(PaginationCursor::class.java, emptySet(), "paginationCursor")

  private val giftCardLinkerAdapter: JsonAdapter<GiftCardLinker?> =
      moshi.adapter(GiftCardLinker::class.java, emptySet(), "giftCardEvent")

  public override fun fromJson(reader: JsonReader): DorveZoHistoryResponse {
    // A missing key leaves its local null. An empty JSON array gives an empty list, not null.
    var items: List<DorveZoHistory>? = null
    var paginationCursor: PaginationCursor? = null
    var giftCardEvent: GiftCardLinker? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For a repeated key the last value wins; for items, the whole list is replaced rather than
      // merged.
      when (reader.selectName(options)) {
        0 -> items = listAdapter.fromJson(reader)
        1 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
        2 -> giftCardEvent = giftCardLinkerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DorveZoHistoryResponse(
        items = items,
        paginationCursor = paginationCursor,
        giftCardEvent = giftCardEvent
    )
  }

  public override fun toJson(writer: JsonWriter, value: DorveZoHistoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null items list is passed to the list adapter like any other null, which leaves it to the
    // writer whether the key shows up.
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.name("pagination_cursor")
    paginationCursorAdapter.toJson(writer, value.paginationCursor)
    writer.name("button")
    giftCardLinkerAdapter.toJson(writer, value.giftCardEvent)
    writer.endObject()
  }

  /**
   * 50 is only the starting capacity; the 44-character result fits without growing.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DorveZoHistoryResponse").append(')') }
}
