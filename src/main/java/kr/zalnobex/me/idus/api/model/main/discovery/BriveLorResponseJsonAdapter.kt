/*
 * Maps BriveLorResponse to and from a four-key JSON object. The init block builds a key table and
 * four delegates, covering the item list, the cursor, the string list and the integer. fromJson
 * walks the object once, routing each known key by its table index and discarding the rest. It
 * then returns a response in which absent keys are null. toJson mirrors this, writing every key in
 * the table's order whatever the values are.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.main.discovery.DiscoveryItem

public class BriveLorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BriveLorResponse>() {
  private val options: JsonReader.Options

  private val listOfDiscoveryItemAdapter: JsonAdapter<List<DiscoveryItem>?>

  private val discoveryPinationCursorAdapter: JsonAdapter<PaginationCursor?>

  private val stringListAdapter: JsonAdapter<List<String>?>

  private val integerAdapter: JsonAdapter<Int?>

  init {
    // Indexes follow this order: items 0, pagination_cursor 1, recent_product_uuids 2, next_page
    // 3. Reordering the table without changing the when branches would put values into the wrong
    // fields.
    options = JsonReader.Options.of("items", "pagination_cursor", "recent_product_uuids",
        "next_page")
    listOfDiscoveryItemAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        DiscoveryItem::class.java), emptySet(), "items")
    // The last argument is the property name pagingCursor, not the JSON key pagination_cursor.
    discoveryPinationCursorAdapter = moshi.adapter(PaginationCursor::class.java, emptySet(),
        "pagingCursor")
    stringListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "seedUuidList")
    // The boxed Integer type lets nextPage hold null when the key is missing or written as null.
    integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "nextPage")
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("BriveLorResponse)") }

  public override fun fromJson(reader: JsonReader): BriveLorResponse {
    // Each field starts as null and keeps the last value seen for its key. An input of just
    // {"next_page":3} yields nextPage 3 and nulls elsewhere.
    var items: List<DiscoveryItem>? = null
    var pagingCursor: PaginationCursor? = null
    var seedUuidList: List<String>? = null
    var nextPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfDiscoveryItemAdapter.fromJson(reader)
        1 -> pagingCursor = discoveryPinationCursorAdapter.fromJson(reader)
        2 -> seedUuidList = stringListAdapter.fromJson(reader)
        3 -> nextPage = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value keeps the reader aligned, so an unknown key
          // cannot be misread as the next field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BriveLorResponse(
        items = items,
        pagingCursor = pagingCursor,
        seedUuidList = seedUuidList,
        nextPage = nextPage
    )
  }

  public override fun toJson(writer: JsonWriter2, value_: BriveLorResponse?) {
    // A null response object cannot be written directly; it fails here before any output starts.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order and never omitted. How a null field appears in the output
    // is left to its delegate.
    writer.beginObject()
    writer.name("items")
    listOfDiscoveryItemAdapter.toJson(writer, value_.items)
    writer.name("pagination_cursor")
    discoveryPinationCursorAdapter.toJson(writer, value_.pagingCursor)
    writer.name("recent_product_uuids")
    stringListAdapter.toJson(writer, value_.seedUuidList)
    writer.name("next_page")
    integerAdapter.toJson(writer, value_.nextPage)
    writer.endObject()
  }
}
