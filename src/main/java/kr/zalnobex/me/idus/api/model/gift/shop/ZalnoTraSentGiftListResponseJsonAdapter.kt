/*
 * Reads and writes ZalnoTraSentGiftListResponse as a JSON object whose one known key, items, holds
 * a list of GiftItem decoded by a Moshi list adapter. Any other key is skipped, and a missing
 * items key leaves the list null.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter2
import moshi.Types

/**
 * A `Json` adapter for [ZalnoTraSentGiftListResponse] with Moshi.
 */
public class ZalnoTraSentGiftListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalnoTraSentGiftListResponse>() {
  /**
   * With a single name, selectName returns 0 for items and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<List<GiftItem>?> =
      moshi.adapter<List<GiftItem>?>(Types.newParameterizedType(List::class.java, GiftItem::class.java),
      emptySet(), "items")

  public override fun toString(): String = "GeneratedJsonAdapter(ZalnoTraSentGiftListResponse)"

  public override fun fromJson(reader: JsonReader): ZalnoTraSentGiftListResponse {
    var items: List<GiftItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If items appears more than once, only the last list is kept.
        0 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZalnoTraSentGiftListResponse(
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter2, value_: ZalnoTraSentGiftListResponse?) {
    // A null response is rejected. For a non-null one, the items name is always written and a null
    // list is passed to the list adapter unchanged.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
